/* Stands in for androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope. */
package androidx.compose.foundation.text.contextmenu.builder;

public class TextContextMenuBuilderScope {
    public final java.util.List<Object> components = new java.util.ArrayList<>();

    public TextContextMenuBuilderScope() {
    }
}
