/* Stands in for androidx.activity.result.contract.ActivityResultContract.SynchronousResult (R8-renamed): a = the value. */
package S;

public final class e_2 {
    public final Object a;

    public e_2(Object value) {
        this.a = value;
    }
}
