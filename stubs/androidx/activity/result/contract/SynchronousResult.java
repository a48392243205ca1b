/* Stands in for androidx.activity.result.contract.ActivityResultContract.SynchronousResult: the value. */
package androidx.activity.result.contract;

public final class SynchronousResult {
    public final Object value;

    public SynchronousResult(Object value) {
        this.value = value;
    }
}
