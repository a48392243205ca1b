/*
 * Coroutine body that imports a private key and a certificate from two content URIs into the
 * session's credential store, then publishes the resulting certificate status. invoke builds a fresh
 * instance through create and runs its invokeSuspend, which reads and normalizes the key, reads the certificate and
 * stores both. It then pushes the status into the session state and into the shared BridgeStore UI
 * state. Any throwable is turned into a value by ResultKt.createFailure, so the caller always receives a BoxedResult
 * instead of an exception.
 */
package app.carplay.bridge;

import android.net.Uri;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import results.BoxedResult;

import java.util.Arrays;

public final class ImportMfiFilesSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri certUri;
    public final Uri keyUri;
    public final MfiIdentityRepository owner;
    public Object scope;
    public ImportMfiFilesSuspend(MfiIdentityRepository repository, Uri keyUri, Uri certUri, Continuation continuation) { super(2, continuation); this.owner = repository; this.keyUri = keyUri; this.certUri = certUri; }
    @Override
    public final Object invoke(Object obj, Object obj2) { CoroutineScope scope = (CoroutineScope) obj; return ((ImportMfiFilesSuspend) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE); }
    /**
     * create copies owner and both URIs into a new instance and keeps the scope argument in scope,
     * which invokeSuspend reads back first.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) { ImportMfiFilesSuspend importMfiFilesSuspend = new ImportMfiFilesSuspend(this.owner, this.keyUri, this.certUri, continuation); importMfiFilesSuspend.scope = obj; return importMfiFilesSuspend; }
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(obj);
        MfiIdentityRepository repository = this.owner;
        Object outcome;
        try {
            byte[] keyBytes = MfiIdentityRepository.readUriBytes(repository, this.keyUri, "MFi 私钥");
            byte[] normalizedKey = MfiIdentityRepository.normalizePrivateKey(repository, keyBytes);
            // normalizePrivateKey may return the same array; the raw bytes are wiped here only
            // when a different array came back, so the bytes about to be stored are not cleared
            // early.
            if (normalizedKey != keyBytes) {
                Arrays.fill(keyBytes, (byte) 0);
            }
            // The key is read and normalized before the certificate, and both must succeed before
            // anything reaches the store.
            byte[] certBytes = MfiIdentityRepository.readUriBytes(repository, this.certUri, "MFi 证书");
            try {
                repository.credentialStore.store(normalizedKey, certBytes);
                MfiCertStatus certStatus = repository.describeCertificate();
                outcome = certStatus;
                MutableStateFlow stateFlow = repository.state;
                stateFlow.setValue(outcome);
                // retry until the UI state update is applied atomically
                MutableStateFlow uiStateFlow;
                Object current;
                // Each pass builds a copy of the latest BridgeUiState with only the certificate
                // status replaced; if another writer changed the value in between, compareAndSet
                // rejects the swap and the loop retries on the new value.
                do {
                    uiStateFlow = BridgeStore.stateFlow;
                } while (!uiStateFlow.compareAndSet(current = uiStateFlow.getValue(), BridgeUiState.copy((BridgeUiState) current, null, null, false, 0, false, null, null, null, certStatus, null, 767)));
            } finally {
                // wipe the key material once it has been handed over
                Arrays.fill(normalizedKey, (byte) 0);
            }
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
        return new BoxedResult(outcome);
    }
}
