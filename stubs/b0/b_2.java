/* Stands in for one Compose composition trace entry (R8 name): a = its group key. */
package b0;

public final class b_2 {
    public final int a;

    public b_2(int key) {
        this.a = key;
    }
}
