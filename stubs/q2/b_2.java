/* Stands in for kotlin.ranges.IntProgression (R8-renamed: first a, last b, step c); the library computes the last element. */
package q2;

import kotlin.ranges.IntProgression;

public class b_2 {
    public final int a;
    public final int b;
    public final int c;

    public b_2(int start, int endInclusive, int step) {
        IntProgression progression = IntProgression.Companion.fromClosedRange(start, endInclusive, step);
        this.a = progression.getFirst();
        this.b = progression.getLast();
        this.c = progression.getStep();
    }
}
