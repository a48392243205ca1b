/*
 * Adapts a Compose SegmentFinder object to Android's SegmentFinder. Each of the four boundary queries is
 * forwarded with the same offset to the matching method on the delegate, and its answer is
 * returned unchanged.
 */
package textsegment;

import android.text.SegmentFinder;

public final class TextSegmentFinderAdapter extends SegmentFinder {

    public final androidx.compose.ui.text.android.selection.SegmentFinder delegate;

    public TextSegmentFinderAdapter(androidx.compose.ui.text.android.selection.SegmentFinder delegate) {
        super();
        this.delegate = delegate;
    }

    public final int nextEndBoundary(int offset) {
        return delegate.nextEndBoundary(offset);
    }

    public final int nextStartBoundary(int offset) {
        return delegate.nextStartBoundary(offset);
    }

    public final int previousEndBoundary(int offset) {
        return delegate.previousEndBoundary(offset);
    }

    public final int previousStartBoundary(int offset) {
        return delegate.previousStartBoundary(offset);
    }
}
