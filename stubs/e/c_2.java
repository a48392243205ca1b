/* Stands in for androidx.activity.result.ActivityResultRegistry.CallbackAndContract (R8-renamed): a = the callback, b = the contract. */
package e;

public final class c_2 {
    public final E1.g_2 a;
    public final Object b;

    public c_2(E1.g_2 callback, Object contract) {
        this.a = callback;
        this.b = contract;
    }
}
