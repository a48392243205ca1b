// Stand-in for Compose ui-text selection.SegmentFinder: boundaries of text segments (words,
// graphemes) around an offset; TextSegmentFinderAdapter hands it to android.text.SegmentFinder.
package graphics;

public interface BoundaryFinder {
    int nextEndBoundary(int offset);

    int nextStartBoundary(int offset);

    int previousEndBoundary(int offset);

    int previousStartBoundary(int offset);
}
