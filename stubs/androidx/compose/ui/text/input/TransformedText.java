/* Stands in for androidx.compose.ui.text.input.TransformedText: the shown text. */
package androidx.compose.ui.text.input;

public final class TransformedText {
    public final String text;

    public TransformedText(String text) {
        this.text = text;
    }
}
