/* Stands in for androidx.compose.ui.text.input.TextFieldValue: the text (annotatedString.text) and
 * the selection (packed TextRange). */
package androidx.compose.ui.text.input;

import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextRange;

public final class TextFieldValue {
    public final TextLayoutResult.Text annotatedString;
    public final long selection;

    /**
     * Keeps selection unclamped, while Compose clamps it to the text length.
     */
    public TextFieldValue(TextLayoutResult.Text text, long selection) {
        this.annotatedString = text;
        this.selection = selection;
    }

    @Override
    public String toString() {
        return "TextFieldValue(text='" + annotatedString.text + "', selection=" + new TextRange(selection) + ")";
    }
}
