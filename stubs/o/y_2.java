/* Stands in for the rectangle border draw lambda (R8 name): brush, offset, size, style. */
package o;

public final class y_2 {
    public final Object brush;
    public final long offset;
    public final long size;
    public final l0.e_2 style;

    public y_2(Object brush, long offset, long size, l0.e_2 style) {
        this.brush = brush;
        this.offset = offset;
        this.size = size;
        this.style = style;
    }
}
