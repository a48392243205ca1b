/* Stands in for kotlinx.coroutines builders (R8-renamed: launch$default is p, coroutineScope is d); kotlinx does the work. */
package u2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class u_2 {
    private u_2() {
    }

    /**
     * launch$default(context, start, block, mask): bit 1 gives the context its default (empty),
     * bit 2 the start its default (DEFAULT); the outline passes no start.
     */
    public static Job p(s_2 scope, b2.h_2 context, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }

    /** coroutineScope(block): runs block in a child scope and waits for its children. */
    public static Object d(Function2 block, b2.c_2 continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
