/* Stands in for androidx.compose.foundation.text.VerticalScrollLayoutModifier: the scroller position, cursor
 * offset, transformed text and text layout result provider (a Function0 giving a TextLayoutResultProxy). */
package androidx.compose.foundation.text;

import androidx.compose.ui.text.input.TransformedText;
import kotlin.jvm.functions.Function0;

public final class VerticalScrollLayoutModifier {
    public final TextFieldScrollerPosition scrollerPosition;
    public final int cursorOffset;
    public final TransformedText transformedText;
    public final Function0 textLayoutResultProvider;

    public VerticalScrollLayoutModifier(TextFieldScrollerPosition a, int b, TransformedText c, Function0 d) {
        this.scrollerPosition = a;
        this.cursorOffset = b;
        this.transformedText = c;
        this.textLayoutResultProvider = d;
    }
}
