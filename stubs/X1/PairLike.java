/* Part of the kotlin.Pair stand-ins (X1.g_2, core.Pair, tuples.Pair, app.core.KeyValuePair): each gives itself as a kotlin.Pair for the library calls. */
package X1;

public interface PairLike {
    kotlin.Pair<Object, Object> toPair();

    /** Each pair stand-in as a kotlin.Pair. */
    static kotlin.Pair<Object, Object>[] toPairs(Object[] pairs) {
        @SuppressWarnings("unchecked")
        kotlin.Pair<Object, Object>[] out = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            out[i] = ((PairLike) pairs[i]).toPair();
        }
        return out;
    }
}
