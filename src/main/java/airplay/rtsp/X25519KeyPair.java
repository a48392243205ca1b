/*
 * Pairs an X25519 private key and public key as raw byte arrays. The constructor stores the passed
 * arrays themselves, so later changes to those arrays show through this object.
 */
package airplay.rtsp;

import java.util.Arrays;

public final class X25519KeyPair {
    public final byte[] privateKey;
    public final byte[] publicKey;

    public X25519KeyPair(byte[] privateKey, byte[] publicKey) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof X25519KeyPair)) {
            return false;
        }
        X25519KeyPair other = (X25519KeyPair) o;
        return Arrays.equals(privateKey, other.privateKey) && Arrays.equals(publicKey, other.publicKey);
    }

    @Override
    public int hashCode() {
        // The hash is computed from the array contents, so pairs with the same bytes produce the
        // same hash.
        int result = Arrays.hashCode(privateKey) * 31;
        return Arrays.hashCode(publicKey) + result;
    }

    @Override
    public String toString() {
        return "X25519KeyPair(privateKey=" + Arrays.toString(privateKey) + ", publicKey=" + Arrays.toString(publicKey) + ")";
    }
}
