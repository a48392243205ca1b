/* Stands in for kotlin.ranges.IntRange (R8-renamed, built as a progression of step 1). */
package q2;

public final class d_2 extends b_2 {
    public d_2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
