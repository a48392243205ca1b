/* Stands in for androidx.compose.ui.layout.LayoutCoordinates: where a laid-out node sits in its
 * window. */
package androidx.compose.ui.layout;

public interface LayoutCoordinates {
    /** windowToLocal (packed Offsets) */
    long windowToLocal(long windowPosition);

    /** localToWindow (packed Offsets) */
    long localToWindow(long localPosition);

    /** size, packed as an IntSize (width high, height low) */
    long sizePx();
}
