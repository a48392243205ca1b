/* Stands in for kotlin.Pair under the name app.core.KeyValuePair; equality, hashing and text follow kotlin.Pair (X1.PairLike). */
package app.core;

public final class KeyValuePair extends X1.PairLike {
    public final Object first;
    public final Object second;

    public KeyValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public kotlin.Pair<Object, Object> toPair() {
        return new kotlin.Pair<>(first, second);
    }
}
