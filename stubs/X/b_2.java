/* Stands in for a Compose composition-local holder (R8 name; a: the local, whose default is X.a_2.a). */
package X;

public final class b_2 {
    public static final O.d1_2 a = new O.d1_2(() -> a_2.a);

    private b_2() {
    }
}
