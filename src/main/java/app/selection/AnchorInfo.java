/*
 * Immutable selection anchor made of a layout direction, an offset and the id of the selectable it
 * belongs to. Equality and hashing cover all three, which Selection's own equality relies on.
 */
package app.selection;

import androidx.compose.ui.text.style.ResolvedTextDirection;

/**
 * Direction, offset and selectable id of a selection anchor.
 */
public final class AnchorInfo {

    public final ResolvedTextDirection direction;
    public final int offset;
    public final long selectableId;

    public AnchorInfo(ResolvedTextDirection layoutDirection, int offset, long selectableId) {
        this.direction = layoutDirection;
        this.offset = offset;
        this.selectableId = selectableId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnchorInfo)) {
            return false;
        }
        AnchorInfo anchorInfo = (AnchorInfo) o;
        // Direction is compared by reference, so two anchors match only when they hold the same
        // ResolvedTextDirection instance.
        if (this.direction != anchorInfo.direction) {
            return false;
        }
        return this.offset == anchorInfo.offset && this.selectableId == anchorInfo.selectableId;
    }

    public int hashCode() {
        // Mixes direction, offset and selectableId with multiplier 31. A null direction throws
        // NullPointerException here.
        return Long.hashCode(this.selectableId) + (this.direction.hashCode() * 31 + Integer.hashCode(this.offset)) * 31;
    }

    public String toString() {
        return "AnchorInfo(direction=" + this.direction + ", offset=" + this.offset + ", selectableId=" + this.selectableId + ')';
    }
}
