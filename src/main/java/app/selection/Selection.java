/*
 * Immutable pair of AnchorInfo endpoints plus a crossed-handles flag. copy builds a new Selection
 * and can keep either old endpoint, as chosen by mask bits.
 */
package app.selection;

import kotlin.jvm.internal.Intrinsics;

/**
 * Start and end anchors of a selection, and whether its handles are crossed.
 */
public final class Selection {

    public final AnchorInfo start;

    public final AnchorInfo end;
    public final boolean handlesCrossed;

    public Selection(AnchorInfo start, AnchorInfo end, boolean handlesCrossed) {
        this.start = start;
        this.end = end;
        this.handlesCrossed = handlesCrossed;
    }

    /** Copies {@code selection}; bits 1 and 2 of {@code mask} keep its start and end. */
    public static Selection copy(Selection selection, AnchorInfo start, AnchorInfo end, boolean handlesCrossed, int mask) {
        // For example, mask 3 ignores both passed anchors and mask 0 uses them as given.
        // handlesCrossed always comes from the argument, since no bit keeps the old one.
        if ((mask & 1) != 0) {
            start = selection.start;
        }
        if ((mask & 2) != 0) {
            end = selection.end;
        }
        // Throws NullPointerException for a null selection even when mask is 0 and its fields are
        // never read.
        selection.getClass();
        return new Selection(start, end, handlesCrossed);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Selection)) {
            return false;
        }
        Selection selection = (Selection) o;
        if (!Intrinsics.areEqual(this.start, selection.start)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.end, selection.end)) {
            return false;
        }
        return this.handlesCrossed == selection.handlesCrossed;
    }

    public int hashCode() {
        // Calls hashCode on start and end directly, so a null endpoint throws here, while equals
        // tolerates it through Intrinsics.areEqual.
        return Boolean.hashCode(this.handlesCrossed) + ((this.end.hashCode() + (this.start.hashCode() * 31)) * 31);
    }

    public String toString() {
        return "Selection(start=" + this.start + ", end=" + this.end + ", handlesCrossed=" + this.handlesCrossed + ')';
    }
}
