// Stand-in for Compose foundation selection BoundaryFunction: the range to select around an offset.
package app.selection;

public interface SelectionAdjustment {
    long adjust(SelectableInfo selectable, int offset);
}
