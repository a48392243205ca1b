/* Stands in for a DisposableEffect target that the effect closes. */
package compose.defaults;

public class CloseTarget {
    public CloseTarget() {
    }
}
