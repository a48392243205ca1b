/* Stands in for androidx.compose.ui.graphics.Outline.Generic (its path). */
package androidx.compose.ui.graphics;

public final class OutlineGeneric {
    public final AndroidPath path;

    public OutlineGeneric(AndroidPath c) {
        this.path = c;
    }
}
