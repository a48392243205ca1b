/* Stands in for androidx.compose.ui.text.input.VisualTransformation.None. */
package app.carplay.bridge.indication;


public final class NoIndication extends Indication {
    public static final NoIndication instance = new NoIndication();

    private NoIndication() {
    }
}
