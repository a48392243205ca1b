/* Stands in for androidx.activity.result.ActivityResultRegistry.CallbackAndContract: the callback and the contract. */
package androidx.activity.result;

public final class CallbackAndContract {
    public final ActivityResultCallback callback;
    public final Object contract;

    public CallbackAndContract(ActivityResultCallback callback, Object contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
