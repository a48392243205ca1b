/*
 * Static cryptographic helpers built on Bouncy Castle: ChaCha20-Poly1305 sealing and opening,
 * Ed25519 signing and verification, X25519 key generation and agreement, SHA-512 hashing and
 * HKDF-SHA512 derivation. The pieces fit together by size. x25519SharedSecret and deriveKeyHkdf
 * both yield 32 bytes, the key length ChaCha20-Poly1305 takes, and both nonce builders yield the
 * 12 bytes it expects. Every method builds fresh engine objects per call, so the only state shared
 * between calls is the SecureRandom field.
 */
package airplay.rtsp;

import java.security.SecureRandom;
import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.modes.ChaCha20Poly1305;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.params.HKDFParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;

public final class AirPlayCrypto {
    /**
     * Shared source of randomness for every key pair made by generateX25519KeyPair.
     */
    public static final SecureRandom random = new SecureRandom();

    /**
     * Opens a message whose last 16 bytes are the tag (8 * 16 = 128-bit MAC). doFinal checks that
     * tag over cipherText and associatedData and throws InvalidCipherTextException on a mismatch
     * instead of returning data. Example: a 48-byte cipherText yields a 32-byte plaintext.
     */
    public static byte[] chachaDecrypt(byte[] key, byte[] nonce, byte[] cipherText, byte[] associatedData) throws InvalidCipherTextException {
        Intrinsics.checkNotNullParameter(key, "key");
        ChaCha20Poly1305 chaCha20Poly1305 = new ChaCha20Poly1305();
        chaCha20Poly1305.init(false, new AEADParameters(new KeyParameter(key), 8 * 16, nonce, associatedData));
        int outputSize = chaCha20Poly1305.getOutputSize(cipherText.length);
        byte[] plainText = new byte[outputSize];
        int written = chaCha20Poly1305.processBytes(cipherText, 0, cipherText.length, plainText, 0);
        written += chaCha20Poly1305.doFinal(plainText, written);
        // When the engine wrote exactly the predicted size, the buffer is returned as is;
        // otherwise it is trimmed to the bytes actually written.
        if (written == outputSize) {
            return plainText;
        }
        byte[] copyOf = Arrays.copyOf(plainText, written);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
        return copyOf;
    }

    /**
     * Seals plainText and appends the 16-byte tag, so the output is plainText.length + 16 bytes.
     * chachaDecrypt opens it only with the same key, nonce and associatedData.
     */
    public static byte[] chachaEncrypt(byte[] key, byte[] nonce, byte[] plainText, byte[] associatedData) throws InvalidCipherTextException {
        ChaCha20Poly1305 chaCha20Poly1305 = new ChaCha20Poly1305();
        chaCha20Poly1305.init(true, new AEADParameters(new KeyParameter(key), 8 * 16, nonce, associatedData));
        byte[] cipherText = new byte[chaCha20Poly1305.getOutputSize(plainText.length)];
        // processBytes returns how many bytes it wrote, so doFinal continues at that offset and
        // writes any buffered remainder followed by the tag.
        chaCha20Poly1305.doFinal(cipherText, chaCha20Poly1305.processBytes(plainText, 0, plainText.length, cipherText, 0));
        return cipherText;
    }

    /**
     * Signs with a raw private key read from offset 0 and returns the 64-byte Ed25519 signature;
     * any failure, such as a key array that is too short, propagates to the caller.
     */
    public static byte[] ed25519Sign(byte[] privateKey, byte[] message) {
        Ed25519Signer ed25519Signer = new Ed25519Signer();
        ed25519Signer.init(true, new Ed25519PrivateKeyParameters(privateKey, 0));
        ed25519Signer.update(message, 0, message.length);
        byte[] signature = ed25519Signer.generateSignature();
        Intrinsics.checkNotNullExpressionValue(signature, "generateSignature(...)");
        return signature;
    }

    /**
     * Any exception, such as a public key or signature of the wrong length, becomes false, so
     * callers cannot tell malformed input from a signature that does not match.
     */
    public static boolean ed25519Verify(byte[] publicKey, byte[] message, byte[] signature) {
        try {
            Ed25519Signer ed25519Signer = new Ed25519Signer();
            ed25519Signer.init(false, new Ed25519PublicKeyParameters(publicKey, 0));
            ed25519Signer.update(message, 0, message.length);
            return ed25519Signer.verifySignature(signature);
        } catch (Exception e) {
            return false;
        }
    }

    // 12-byte nonce: four zero bytes followed by up to eight bytes of the encoded name.
    public static byte[] nonceFromName(String name) {
        // A name shorter than eight bytes leaves the trailing bytes zero, e.g. a 5-byte name fills
        // bytes 4 to 8 and leaves 9 to 11 zero. A longer name is cut to its first eight bytes, so
        // names sharing those bytes give the same nonce.
        byte[] nonce = new byte[12];
        byte[] nameBytes = StringsKt.encodeToByteArray(name);
        ArraysKt.copyInto(nameBytes, nonce, 4, 0, Math.min(nameBytes.length, 8));
        return nonce;
    }

    /**
     * Hashes the parts as if concatenated, so sha512(a, b) equals the hash of a followed by b. The
     * output is always 64 bytes, and with no parts it is the hash of empty input; a null part
     * throws.
     */
    public static byte[] sha512(byte[]... parts) {
        SHA512Digest digest = new SHA512Digest();
        for (byte[] part : parts) {
            digest.update(part, 0, part.length);
        }
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        return hash;
    }

    public static X25519KeyPair generateX25519KeyPair() {
        // The private key is drawn from the shared random and the public key is derived from it;
        // both 32-byte encodings are passed private first.
        X25519PrivateKeyParameters x25519PrivateKeyParameters = new X25519PrivateKeyParameters(random);
        byte[] privateKey = x25519PrivateKeyParameters.getEncoded();
        Intrinsics.checkNotNullExpressionValue(privateKey, "getEncoded(...)");
        byte[] publicKey = x25519PrivateKeyParameters.generatePublicKey().getEncoded();
        Intrinsics.checkNotNullExpressionValue(publicKey, "getEncoded(...)");
        return new X25519KeyPair(privateKey, publicKey);
    }

    /**
     * Reads 32-byte raw keys from offset 0 and writes the 32-byte X25519 result. Both sides reach
     * the same secret when each uses its own private key with the other's public key.
     */
    public static byte[] x25519SharedSecret(byte[] privateKey, byte[] publicKey) {
        X25519PrivateKeyParameters x25519PrivateKeyParameters = new X25519PrivateKeyParameters(privateKey, 0);
        X25519PublicKeyParameters x25519PublicKeyParameters = new X25519PublicKeyParameters(publicKey, 0);
        byte[] secret = new byte[32];
        x25519PrivateKeyParameters.generateSecret(x25519PublicKeyParameters, secret, 0);
        return secret;
    }

    /**
     * Runs HKDF extract-then-expand with SHA-512 over inputKeyMaterial, salt and info, keeping the
     * first 32 bytes. Changing info with the same input gives an unrelated key.
     */
    public static byte[] deriveKeyHkdf(byte[] inputKeyMaterial, byte[] salt, byte[] info) {
        Intrinsics.checkNotNullParameter(inputKeyMaterial, "inputKeyMaterial");
        HKDFBytesGenerator hkdfBytesGenerator = new HKDFBytesGenerator(new SHA512Digest());
        hkdfBytesGenerator.init(new HKDFParameters(inputKeyMaterial, salt, info));
        byte[] derivedKey = new byte[32];
        hkdfBytesGenerator.generateBytes(derivedKey, 0, 32);
        return derivedKey;
    }

    // 12-byte nonce: four zero bytes followed by the counter in little-endian order.
    public static byte[] nonceFromLong(long counter) {
        // Example: counter 258 (0x0102) sets byte 4 to 2 and byte 5 to 1, leaving bytes 0 to 3 and
        // 6 to 11 zero; a negative counter fills all eight counter bytes.
        byte[] nonce = new byte[12];
        for (int i = 4; i < 12; i++) {
            nonce[i] = (byte) counter;
            counter >>>= 8;
        }
        return nonce;
    }
}
