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

    public final int nextEndBoundary(int tmpsegOffset) {
        return delegate.nextEndBoundary(tmpsegOffset);
    }

    public final int nextStartBoundary(int tmpsegOffset) {
        return delegate.nextStartBoundary(tmpsegOffset);
    }

    public final int previousEndBoundary(int tmpsegOffset) {
        return delegate.previousEndBoundary(tmpsegOffset);
    }

    public final int previousStartBoundary(int tmpsegOffset) {
        return delegate.previousStartBoundary(tmpsegOffset);
    }
}
