/* Stands in for androidx.collection ScatterMap constants (R8 name): a = the default capacity. */
package j;

public final class P_2 {
    public static final int a = 6;

    private P_2() {
    }
}
