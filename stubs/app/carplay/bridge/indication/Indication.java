/* Stands in for androidx.compose.ui.text.input.VisualTransformation. */
package app.carplay.bridge.indication;


public class Indication {
    public Indication() {
    }
}
