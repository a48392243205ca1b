/* Stands in for androidx.compose.foundation.gestures.ScrollableNode (R8 name): q0 = its coroutine scope. */
package q;

public class M0_2 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlin.jvm.functions.Function2<Float, Float, Object> scrollBy;

    public M0_2(kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function2<Float, Float, Object> scrollBy) {
        this.scope = scope;
        this.scrollBy = scrollBy;
    }

    public u2.s_2 q0() {
        return u2.s_2.of(scope);
    }
}
