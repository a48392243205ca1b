/* Stands in for a Compose foundation gestures holder (R8 name; a: a default distance in dp). */
package q;

public final class G_2 {
    public static final float a = 0f;

    private G_2() {
    }
}
