/* Stands in for androidx.compose.foundation.layout fillMaxWidth and height(dp). */
package layout;

public final class Paddings {
    public static final FillModifier fillMaxWidth = new FillModifier(true, false);

    private Paddings() {
    }

    public static modifier.ModifierChain height(Object modifier, float height) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Size(Float.NaN, height));
    }
}
