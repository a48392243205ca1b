/* Stands in for androidx.compose.ui.text.input.PasswordVisualTransformation. */
package androidx.compose.ui.text.input;

public final class PasswordVisualTransformation extends VisualTransformation {
    /**
     * Takes no mask character, unlike Compose's, which masks with a bullet by default.
     */
    public PasswordVisualTransformation() {
    }
}
