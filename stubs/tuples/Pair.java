/* Stands in for kotlin.Pair under the name tuples.Pair; equality, hashing and text follow kotlin.Pair (X1.PairLike). */
package tuples;

public final class Pair extends X1.PairLike {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public kotlin.Pair<Object, Object> toPair() {
        return new kotlin.Pair<>(first, second);
    }
}
