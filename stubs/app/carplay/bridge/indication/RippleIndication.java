/* Stands in for androidx.compose.ui.text.input.PasswordVisualTransformation. */
package app.carplay.bridge.indication;


public final class RippleIndication extends Indication {
    public RippleIndication() {
    }
}
