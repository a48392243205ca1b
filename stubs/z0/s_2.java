// Stand-in for Compose ui LayoutCoordinates: where a laid-out node sits in its window.
package z0;

public interface s_2 {
    /** windowToLocal (packed Offsets) */
    long j(long windowPosition);

    /** localToWindow (packed Offsets) */
    long localToWindow(long localPosition);

    /** size, packed as an IntSize (width high, height low) */
    long sizePx();
}
