/* Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons under the name app.iap2.adapters.a_2: the library's own COROUTINE_SUSPENDED marker. */
package app.iap2.adapters;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
