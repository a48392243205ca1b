/* Stands in for a Modifier factory taking a graphics-layer lambda (DripButtonContent default variant). */
package values;

public final class ProvidedValues {
    private ProvidedValues() {
    }

    public static ui.Slot apply(Object modifier, Object block) {
        return compose.host.ModChain.orEmpty(modifier);
    }
}
