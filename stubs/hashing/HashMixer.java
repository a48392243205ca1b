/* R8 outline: the hashCode step (acc + Boolean.hashCode(value)) * multiplier. */
package hashing;

public final class HashMixer {
    private HashMixer() {
    }

    public static int mixBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
