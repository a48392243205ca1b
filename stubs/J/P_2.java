/* Stands in for the Compose foundation selection handle sizes (R8 name): a = HandleWidth, b = HandleHeight, in dp. */
package J;

public final class P_2 {
    public static final float a = 25f;
    public static final float b = 25f;

    private P_2() {
    }
}
