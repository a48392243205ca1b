/* Stands in for a Compose composition-local holder (R8 name; a: the local, no default value). */
package Z;

public final class e_2 {
    public static final O.d1_2 a = new O.d1_2(() -> null);

    private e_2() {
    }
}
