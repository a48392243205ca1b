/*
 * Immutable description of a selection handle: which handle, its packed position, its anchor and
 * whether it is visible. Equality checks handle and anchor by reference and compares positions
 * through i0.b_2.b.
 */
package app.selection;

/**
 * Type, position, anchor and visibility of a selection handle.
 */
public final class SelectionHandleInfo {

    public final y.E_2 handle;
    /**
     * A packed long read through i0.b_2 helpers, which toString formats with i0.b_2.g.
     */
    public final long position;

    public final HandleAnchor anchor;
    public final boolean visible;

    public SelectionHandleInfo(y.E_2 handle, long position, HandleAnchor anchor, boolean visible) {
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
        // Positions are compared through i0.b_2.b rather than ==, so their equality follows that
        // helper's rule.
        return i0.b_2.b(this.position, selectionHandleInfo.position) && this.anchor == selectionHandleInfo.anchor && this.visible == selectionHandleInfo.visible;
    }

    public int hashCode() {
        // Folds handle, position, anchor and visible with multiplier 31, so a null handle or
        // anchor throws here.
        return Boolean.hashCode(this.visible) + ((this.anchor.hashCode() + (this.handle.hashCode() * 31 + Long.hashCode(this.position)) * 31) * 31);
    }

    public String toString() {
        return "SelectionHandleInfo(handle=" + this.handle + ", position=" + i0.b_2.g(this.position) + ", anchor=" + this.anchor + ", visible=" + this.visible + ')';
    }
}
