/* An R8 outline (R8 parked it under a Bouncy Castle package name, which a signed bcprov jar seals, so it stands here under hashing): the hashCode step (acc + Integer.hashCode(value)) * multiplier. */
package hashing;

public final class HashUtils {
    private HashUtils() {
    }

    public static int mixInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}
