/*
 * Resumes the owner's loadCertificatesAsync: invokeSuspend stores the resumed value, sets the sign bit of
 * label and calls back in with null arguments and itself, returning the suspend marker as is and
 * wrapping anything else in BoxedResult.
 */
package app.carplay.bridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import results.BoxedResult;

public final class ImportFilesContinuation extends ContinuationImpl {
    public int label; public final MfiIdentityRepository owner;
    public Object result;
    public ImportFilesContinuation(MfiIdentityRepository repository, Continuation continuation) { super(continuation); this.owner = repository; }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj; this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.loadCertificatesAsync(null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new BoxedResult(outcome);
    }
}
