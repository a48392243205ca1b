/* Stands in for kotlin.Pair (R8-renamed: first is a, second is b); equality, hashing and text follow kotlin.Pair. */
package X1;

import kotlin.Pair;

public final class g_2 extends PairLike {
    public final Object a;
    public final Object b;

    public g_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override
    public Pair<Object, Object> toPair() {
        return new Pair<>(a, b);
    }
}
