// Stand-in for the block that Compose foundation MutatorMutex.mutate runs for one caller: a suspend
// CoroutineScope.() -> Any? (invoke(scope, continuation)) that runs block, a suspend () -> Any?, holding the
// mutex.
package androidx.compose.foundation;

import kotlin.jvm.functions.Function2;

public class MutatorMutexMutateBlock implements Function2<Object, Object, Object> {
    public final MutatorMutex mutex;
    public final Object block;

    public MutatorMutexMutateBlock(MutatorMutex mutex, Object block, Object completion) {
        this.mutex = mutex;
        this.block = block;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return MutatorMutex.runMutate(mutex, block, (kotlin.coroutines.Continuation) continuation);
    }
}
