/*
 * An R8 outline class: the hashCode step of a data class, (acc + hash(value)) * multiplier, and
 * string concatenation. R8 parked it under a Bouncy Castle package name, which the signed bcprov
 * jar seals (the JVM refuses a class of ours there), so it stands here under hash.
 */
package hashing;

public final class a_2 {
    private a_2() {
    }

    /** (acc + Integer.hashCode(value)) * multiplier */
    public static int a(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    /** first + second */
    public static String b(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
