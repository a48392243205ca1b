// Stand-in for the text field state that a Compose foundation text context menu node is given: its current
// text and selection.
package androidx.compose.foundation.text;

public final class ContextMenuTextState {
    public String text = "";
    public long selection;
}
