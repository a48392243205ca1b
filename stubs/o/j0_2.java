// Stand-in for the block that Compose foundation MutatorMutex.mutate runs for one caller (R8 name): a
// suspend CoroutineScope.() -> Any? (h(scope, continuation)) that runs block, a suspend () -> Any?,
// holding the mutex.
package o;

import kotlin.jvm.functions.Function2;

public class j0_2 implements Function2<Object, Object, Object> {
    public final l0_2 mutex;
    public final Object block;

    public j0_2(l0_2 mutex, Object block, Object completion) {
        this.mutex = mutex;
        this.block = block;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return l0_2.runMutate(mutex, block, (kotlin.coroutines.Continuation) continuation);
    }
}
