/* Stands in for a Compose foundation text holder of a static composition local (R8 name; a: the local, no default value). */
package J;

public final class W_2 {
    public static final O.B_2 a = new O.B_2(() -> null);

    private W_2() {
    }
}
