/*
 * Resumes the owner's loadCertificatesAsync: m stores the resumed value, sets the sign bit of
 * label and calls back in with null arguments and itself, returning the suspend marker as is and
 * wrapping anything else in BoxedResult.
 */
package app.carplay.bridge;

import d2.c_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.BoxedResult;

public final class ImportFilesContinuation extends c_2 {
    public int label; public final PairingSession owner;
    public Object result;
    public ImportFilesContinuation(PairingSession pairingSession, b2.c_2 continuation) { super(continuation); this.owner = pairingSession; }
    @Override
    public final Object m(Object obj) {
        this.result = obj; this.label |= Integer.MIN_VALUE;
        Object obj2 = this.owner.loadCertificatesAsync(null, null, this);
        if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj2;
        }
        return new BoxedResult(obj2);
    }
}
