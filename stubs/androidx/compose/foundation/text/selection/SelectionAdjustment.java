// Stand-in for Compose foundation SelectionAdjustment / text inclusion strategy, named by its id.
package androidx.compose.foundation.text.selection;

public final class SelectionAdjustment {
    public final int id;

    public SelectionAdjustment(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "SelectionAdjustment(" + id + ")";
    }
}
