/* Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons under the name c2.a_2: the library's own COROUTINE_SUSPENDED marker. */
package c2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
