/* Stands in for kotlin.Pair under the name app.core.KeyValuePair; equality, hashing and text follow kotlin.Pair. */
package app.core;

public final class KeyValuePair implements X1.PairLike {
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

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyValuePair && toPair().equals(((KeyValuePair) other).toPair());
    }

    @Override
    public int hashCode() {
        return toPair().hashCode();
    }

    @Override
    public String toString() {
        return toPair().toString();
    }
}
