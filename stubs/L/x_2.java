/* Stands in for a Material3 composition-local holder (R8 name; a: the local, default true). */
package L;

public final class x_2 {
    public static final O.d1_2 a = new O.d1_2(() -> Boolean.TRUE);

    private x_2() {
    }
}
