/* Stands in for androidx.compose.material3.ButtonColors. */
package androidx.compose.material3;


/**
 * Holds no disabled colours, unlike Material3's ButtonColors.
 */
public class ButtonColors extends compose.host.Ui.ButtonColorsImpl {
    public ButtonColors(long containerColor, long contentColor) {
        super(containerColor, contentColor);
    }
}
