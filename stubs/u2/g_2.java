/* Stands in for kotlinx.coroutines.CancellableContinuation (R8-renamed: resumeWith is s); it forwards to the kotlin continuation it wraps. */
package u2;

import kotlin.coroutines.Continuation;

public final class g_2 {
    private final Continuation<Object> continuation;

    @SuppressWarnings("unchecked")
    public g_2(Continuation<?> continuation) {
        this.continuation = (Continuation<Object>) continuation;
    }

    /** resumeWith */
    public void s(Object result) {
        continuation.resumeWith(result);
    }
}
