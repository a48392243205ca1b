/* An R8 outline under a Bouncy Castle package name (not a bcprov class): the hashCode step (acc + Integer.hashCode(value)) * multiplier. */
package org.bouncycastle.jcajce.provider.digest;

public final class HashUtils {
    private HashUtils() {
    }

    public static int mixInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}
