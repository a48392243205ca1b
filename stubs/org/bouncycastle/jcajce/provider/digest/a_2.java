/*
 * An R8 outline class parked under a Bouncy Castle package name (not a bcprov class): the
 * hashCode step of a data class, (acc + hash(value)) * multiplier, and string concatenation.
 */
package org.bouncycastle.jcajce.provider.digest;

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
