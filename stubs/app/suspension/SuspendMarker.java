/* Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons under the name app.suspension.SuspendMarker: the library's own COROUTINE_SUSPENDED marker. */
package app.suspension;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendMarker() {
    }
}
