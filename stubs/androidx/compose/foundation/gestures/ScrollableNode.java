/* Stands in for androidx.compose.foundation.gestures.ScrollableNode: its coroutine scope and scrollBy. */
package androidx.compose.foundation.gestures;

import kotlinx.coroutines.CoroutineScope;

public class ScrollableNode {
    public final CoroutineScope scope;
    public final kotlin.jvm.functions.Function2<Float, Float, Object> scrollBy;

    public ScrollableNode(CoroutineScope scope, kotlin.jvm.functions.Function2<Float, Float, Object> scrollBy) {
        this.scope = scope;
        this.scrollBy = scrollBy;
    }

    public CoroutineScope getCoroutineScope() {
        return scope;
    }
}
