/* Stands in for a Compose foundation composition-local holder (R8 name; a: the local, whose default is o.L_2.a). */
package o;

public final class X_2 {
    public static final O.B_2 a = new O.B_2(() -> L_2.a);

    private X_2() {
    }
}
