/* Stands in for Compose foundation's text context menu node that adds components: builder is its block. */
package androidx.compose.foundation.text.contextmenu.modifier;

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;

public class AddTextContextMenuDataComponentsNode {
    public final Builder builder;

    public AddTextContextMenuDataComponentsNode(Builder s) {
        this.builder = s;
    }

    /** The builder block: invoke(scope, local value). */
    public interface Builder {
        Object invoke(TextContextMenuBuilderScope scope, Object value);
    }
}
