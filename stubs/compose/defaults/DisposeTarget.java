/* Stands in for a DisposableEffect target that the effect disposes. */
package compose.defaults;

public class DisposeTarget {
    public DisposeTarget() {
    }
}
