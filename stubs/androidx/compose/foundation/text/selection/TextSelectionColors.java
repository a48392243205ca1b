/* Stands in for androidx.compose.foundation.text.selection.TextSelectionColors (handle and
 * background colour). */
package androidx.compose.foundation.text.selection;


public final class TextSelectionColors {
    public final long handleColor;
    public final long backgroundColor;

    public TextSelectionColors(long handleColor, long backgroundColor) {
        this.handleColor = handleColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextSelectionColors && ((TextSelectionColors) o).handleColor == handleColor
                && ((TextSelectionColors) o).backgroundColor == backgroundColor;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(handleColor) * 31 + Long.hashCode(backgroundColor);
    }
}
