/* Stands in for androidx.compose.ui.text.input.VisualTransformation. */
package androidx.compose.ui.text.input;


public class VisualTransformation {
    public VisualTransformation() {
    }
}
