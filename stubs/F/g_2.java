/* Stands in for a Compose foundation holder of a static composition local (R8 name; a: the local, no default value). */
package F;

public final class g_2 {
    public static final O.B_2 a = new O.B_2(() -> null);

    private g_2() {
    }
}
