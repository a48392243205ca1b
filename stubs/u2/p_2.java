/* Stands in for kotlinx.coroutines.Job.Key (R8-renamed; the key is b). */
package u2;

public final class p_2 implements b2.g_2 {
    public static final p_2 b = new p_2();

    private p_2() {
    }
}
