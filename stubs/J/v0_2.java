/* Stands in for a Compose foundation text default value holder (R8 name; b: the default instance a provider returns). */
package J;

public final class v0_2 {
    public static final v0_2 b = new v0_2();

    private v0_2() {
    }
}
