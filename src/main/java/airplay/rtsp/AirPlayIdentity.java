/*
 * Immutable pairing identity bundling a raw private key, a public key and a pairing id. A null
 * pairingId is rejected at construction, but the keys are not checked.
 */
package airplay.rtsp;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class AirPlayIdentity {
    public final String pairingId;
    public final byte[] privateKey;
    public final byte[] publicKey;

    public AirPlayIdentity(byte[] privateKey, byte[] publicKey, String pairingId) {
        Intrinsics.checkNotNullParameter(pairingId, "pairingId");
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.pairingId = pairingId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AirPlayIdentity)) {
            return false;
        }
        AirPlayIdentity airPlayIdentity = (AirPlayIdentity) other;
        if (!Intrinsics.areEqual(this.privateKey, airPlayIdentity.privateKey) || !Intrinsics.areEqual(this.publicKey, airPlayIdentity.publicKey) || !Intrinsics.areEqual(this.pairingId, airPlayIdentity.pairingId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashes the key contents with Arrays.hashCode, so identities built from separate arrays
        // holding the same bytes get the same hash; pairingId's hash is added last.
        return this.pairingId.hashCode() + ((Arrays.hashCode(this.publicKey) + (Arrays.hashCode(this.privateKey) * 31)) * 31);
    }

    public final String toString() {
        // Arrays.toString prints each key byte as a signed decimal list such as [12, -3, ...]
        // rather than the array reference.
        String privateKeyText = Arrays.toString(this.privateKey);
        String publicKeyText = Arrays.toString(this.publicKey);
        StringBuilder builder = new StringBuilder("AirPlayIdentity(privateKey=");
        builder.append(privateKeyText);
        builder.append(", publicKey=");
        builder.append(publicKeyText);
        builder.append(", pairingId=");
        return builder.append(this.pairingId).append(")").toString();
    }
}
