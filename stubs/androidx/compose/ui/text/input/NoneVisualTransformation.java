/* Stands in for androidx.compose.ui.text.input.VisualTransformation.None. */
package androidx.compose.ui.text.input;

public final class NoneVisualTransformation extends VisualTransformation {
    public static final NoneVisualTransformation instance = new NoneVisualTransformation();

    private NoneVisualTransformation() {
    }
}
