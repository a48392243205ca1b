/* Stands in for androidx.compose.foundation.text.selection.SelectionHandlesKt: HandleWidth, HandleHeight (dp). */
package androidx.compose.foundation.text.selection;

public final class SelectionHandlesKt {
    public static final float HandleWidth = 25f;
    public static final float HandleHeight = 25f;

    private SelectionHandlesKt() {
    }
}
