/* Stands in for the border draw lambda over a cached bitmap (R8 name): bounds, image ref, size and tint. */
package M0;

public final class n_2 {
    public final i0.c_2 bounds;
    public final Object imageRef;
    public final long size;
    public final Object tint;

    public n_2(i0.c_2 bounds, Object imageRef, long size, Object tint) {
        this.bounds = bounds;
        this.imageRef = imageRef;
        this.size = size;
        this.tint = tint;
    }
}
