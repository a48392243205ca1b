/*
 * Holds the suspended state of ComposeScrollCaptureCallback.capture between resumptions. It keeps the
 * saved values pending, bounds, offset and size, the resumed result, and label, which records
 * where to resume.
 */
package app.layout;

import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback;
import androidx.compose.ui.unit.IntRect;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/// Continuation state for {@link ComposeScrollCaptureCallback#capture}.
public final class SuspendInvokeContinuation extends ContinuationImpl {
    public Object pending;
    public IntRect bounds;
    public int offset;
    public int size;
    public Object result;
    public int label;
    public final ComposeScrollCaptureCallback host;

    public SuspendInvokeContinuation(ComposeScrollCaptureCallback host, ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption. Capture is re-entered with null for its other
        // arguments, so it must read its state from this object.
        this.label |= Integer.MIN_VALUE;
        return ComposeScrollCaptureCallback.capture(this.host, null, null, this);
    }
}
