/*
 * Immutable description of a selection handle: which handle, its packed position, its anchor and
 * whether it is visible. Equality checks handle and anchor by reference and compares positions
 * through Offset.equalsImpl0.
 */
package app.selection;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.ui.geometry.Offset;

/**
 * Type, position, anchor and visibility of a selection handle.
 */
public final class SelectionHandleInfo {

    public final Handle handle;
    /**
     * A packed long read through Offset helpers, which toString formats with Offset.toStringImpl.
     */
    public final long position;

    public final SelectionHandleAnchor anchor;
    public final boolean visible;

    public SelectionHandleInfo(Handle handle, long position, SelectionHandleAnchor anchor, boolean visible) {
        this.handle = handle;
        this.position = position;
        this.anchor = anchor;
        this.visible = visible;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectionHandleInfo)) {
            return false;
        }
        SelectionHandleInfo selectionHandleInfo = (SelectionHandleInfo) o;
        if (this.handle != selectionHandleInfo.handle) {
            return false;
        }
        // Positions are compared through Offset.equalsImpl0 rather than ==, so their equality follows that
        // helper's rule.
        return Offset.equalsImpl0(this.position, selectionHandleInfo.position) && this.anchor == selectionHandleInfo.anchor && this.visible == selectionHandleInfo.visible;
    }

    public int hashCode() {
        // Folds handle, position, anchor and visible with multiplier 31, so a null handle or
        // anchor throws here.
        return Boolean.hashCode(this.visible) + ((this.anchor.hashCode() + (this.handle.hashCode() * 31 + Long.hashCode(this.position)) * 31) * 31);
    }

    public String toString() {
        return "SelectionHandleInfo(handle=" + this.handle + ", position=" + Offset.toStringImpl(this.position) + ", anchor=" + this.anchor + ", visible=" + this.visible + ')';
    }
}
