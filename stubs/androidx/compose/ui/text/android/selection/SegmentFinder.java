/* Stands in for androidx.compose.ui.text.android.selection.SegmentFinder: boundaries of text
 * segments (words, graphemes) around an offset; TextSegmentFinderAdapter hands it to
 * android.text.SegmentFinder. */
package androidx.compose.ui.text.android.selection;

public interface SegmentFinder {
    int nextEndBoundary(int offset);

    int nextStartBoundary(int offset);

    int previousEndBoundary(int offset);

    int previousStartBoundary(int offset);
}
