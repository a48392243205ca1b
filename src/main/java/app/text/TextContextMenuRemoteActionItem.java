/*
 * Menu entry that pairs its key with a TextClassification and an int index. toString lists the
 * key, the classification and the index, closing with ')'.
 */
package app.text;

import android.view.textclassifier.TextClassification;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent;

public final class TextContextMenuRemoteActionItem extends TextContextMenuComponent {
    public final TextClassification textClassification;
    /**
     * Stored exactly as given; this class makes no range check of it against the classification.
     */
    public final int index;

    public TextContextMenuRemoteActionItem(Object key, TextClassification textClassification, int index) {
        super(key);
        this.textClassification = textClassification;
        this.index = index;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextContextMenuRemoteActionItem(key=");
        sb.append(this.key);
        sb.append(", textClassification=");
        sb.append(this.textClassification);
        sb.append(", index=");
        return sb.append(this.index).append(')').toString();
    }
}
