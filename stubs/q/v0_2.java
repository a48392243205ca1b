/* Stands in for androidx.compose.foundation.gestures.ScrollableContainerNode (R8 name): q = enabled. */
package q;

public class v0_2 implements B0.I0_2 {
    public boolean q;

    public v0_2(boolean q) {
        this.q = q;
    }
}
