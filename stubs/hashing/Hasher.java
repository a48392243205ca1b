/* R8 outline: the hashCode step (acc + Boolean.hashCode(value)) * multiplier. */
package hashing;

public final class Hasher {
    private Hasher() {
    }

    public static int mixFlag(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
