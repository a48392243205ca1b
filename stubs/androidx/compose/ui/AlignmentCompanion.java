/* Stands in for androidx.compose.ui.Alignment.Companion: Top, CenterVertically, Start,
 * CenterHorizontally, TopStart and TopEnd. */
package androidx.compose.ui;

public final class AlignmentCompanion {
    public static final AlignmentVertical Top = new AlignmentVertical(-1f);
    public static final AlignmentVertical CenterVertically = new AlignmentVertical(0f);
    public static final AlignmentHorizontal Start = new AlignmentHorizontal(-1f);
    public static final AlignmentHorizontal CenterHorizontally = new AlignmentHorizontal(0f);
    /** TopStart and TopEnd: a Box's alignment, and the corners a selection handle hangs from. */
    public static final BiasAlignment TopStart = new BiasAlignment(-1f, -1f);
    public static final BiasAlignment TopEnd = new BiasAlignment(1f, -1f);

    private AlignmentCompanion() {
    }
}
