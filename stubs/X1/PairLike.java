/* Part of the kotlin.Pair stand-ins (X1.g_2, core.Pair, tuples.Pair, app.core.KeyValuePair): each gives itself as a kotlin.Pair for the library calls, and equality, hashing and text follow kotlin.Pair. */
package X1;

public abstract class PairLike {
    public abstract kotlin.Pair<Object, Object> toPair();

    @Override
    public boolean equals(Object other) {
        return other instanceof PairLike && toPair().equals(((PairLike) other).toPair());
    }

    @Override
    public int hashCode() {
        return toPair().hashCode();
    }

    @Override
    public String toString() {
        return toPair().toString();
    }

    /** Each pair stand-in as a kotlin.Pair. */
    public static kotlin.Pair<Object, Object>[] toPairs(Object[] pairs) {
        @SuppressWarnings("unchecked")
        kotlin.Pair<Object, Object>[] out = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            out[i] = ((PairLike) pairs[i]).toPair();
        }
        return out;
    }
}
