/* Stands in for androidx.compose.ui.graphics.Outline.Rectangle (its rect). */
package androidx.compose.ui.graphics;

import androidx.compose.ui.geometry.Rect;

public final class OutlineRectangle {
    public final Rect rect;

    public OutlineRectangle(Rect c) {
        this.rect = c;
    }
}
