/* Stands in for androidx.compose.foundation.gestures.ScrollableNode (R8 name): q0 = its coroutine scope. */
package q;

import kotlinx.coroutines.CoroutineScope;

public class M0_2 {
    public final CoroutineScope scope;
    public final kotlin.jvm.functions.Function2<Float, Float, Object> scrollBy;

    public M0_2(CoroutineScope scope, kotlin.jvm.functions.Function2<Float, Float, Object> scrollBy) {
        this.scope = scope;
        this.scrollBy = scrollBy;
    }

    public CoroutineScope q0() {
        return scope;
    }
}
