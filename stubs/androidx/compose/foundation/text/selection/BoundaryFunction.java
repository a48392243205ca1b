/* Stands in for the Compose foundation selection BoundaryFunction: the range to select around an
 * offset. */
package androidx.compose.foundation.text.selection;

public interface BoundaryFunction {
    long getBoundary(SelectableInfo selectable, int offset);
}
