/* Stands in for RowScope.weight(weight) (CarPlayStatusContent name). */
package layout;

public final class Weights {
    private Weights() {
    }

    public static modifier.ModifierChain weight(float weight) {
        return new Weight(weight, true);
    }
}
