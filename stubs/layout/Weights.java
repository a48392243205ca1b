/* Stands in for RowScope.weight(weight) (CarPlayStatusContent name). */
package layout;

import androidx.compose.ui.Modifier;

public final class Weights {
    private Weights() {
    }

    public static Modifier weight(float weight) {
        return new Weight(weight, true);
    }
}
