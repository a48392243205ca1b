/*
 * Checks the AirPlay crypto helpers against fixed inputs. ChaCha20-Poly1305 sealing must
 * round-trip and must reject altered text or other AAD. Ed25519 signatures must verify only for
 * the signed message and key, and HKDF output must change with its info label. Nonces and SRP
 * integers must come out in exact byte layouts. Each test builds its own keys inline and shares no
 * state with the others.
 */
package airplay.rtsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.junit.Test;

public class AirPlayCryptoTest {
    /**
     * Strings become US-ASCII bytes, so the expected nonces can be written as character arrays.
     */
    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void chachaSealsAndOpensWithTheSameKeyNonceAndAad() throws Exception {
        byte[] key = AirPlayCrypto.deriveKeyHkdf(ascii("shared secret"), ascii("Pair-Verify-Encrypt-Salt"), ascii("Pair-Verify-Encrypt-Info"));
        byte[] nonce = AirPlayCrypto.nonceFromName("PV-Msg02");
        byte[] sealed = AirPlayCrypto.chachaEncrypt(key, nonce, ascii("tlv8 payload"), ascii("aad"));
        // The output is the 12 plaintext bytes plus the 16-byte Poly1305 tag, so sealing adds
        // nothing else.
        assertEquals(12 + 16, sealed.length);
        assertArrayEquals(ascii("tlv8 payload"), AirPlayCrypto.chachaDecrypt(key, nonce, sealed, ascii("aad")));
    }

    @Test
    public void chachaRefusesATamperedMessageOrOtherAad() throws Exception {
        byte[] key = new byte[32];
        byte[] nonce = AirPlayCrypto.nonceFromLong(1);
        byte[] sealed = AirPlayCrypto.chachaEncrypt(key, nonce, ascii("frame"), null);
        byte[] tampered = sealed.clone();
        // Flipping the lowest bit of the first sealed byte must fail the tag check. Opening with
        // AAD other than the sealing AAD (null) must fail it too.
        tampered[0] ^= 1;
        try {
            AirPlayCrypto.chachaDecrypt(key, nonce, tampered, null);
            fail("tampered text opened");
        } catch (InvalidCipherTextException expected) {
        }
        try {
            AirPlayCrypto.chachaDecrypt(key, nonce, sealed, ascii("other"));
            fail("other aad opened");
        } catch (InvalidCipherTextException expected) {
        }
    }

    @Test
    public void ed25519SignatureVerifiesOnlyForItsMessage() {
        byte[] privateKey = new byte[32];
        privateKey[0] = 7;
        // The public key comes from Bouncy Castle directly, not from the helper under test.
        byte[] publicKey = new org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters(privateKey, 0).generatePublicKey().getEncoded();
        byte[] signature = AirPlayCrypto.ed25519Sign(privateKey, ascii("accessory info"));
        assertEquals(64, signature.length);
        assertTrue(AirPlayCrypto.ed25519Verify(publicKey, ascii("accessory info"), signature));
        assertFalse(AirPlayCrypto.ed25519Verify(publicKey, ascii("accessory inf0"), signature));
        // A 5-byte public key must give false rather than throw.
        assertFalse(AirPlayCrypto.ed25519Verify(new byte[5], ascii("accessory info"), signature));
    }

    @Test
    public void hkdfKeysDependOnInfo() {
        byte[] a = AirPlayCrypto.deriveKeyHkdf(ascii("ikm"), ascii("salt"), ascii("Control-Write-Encryption-Key"));
        byte[] b = AirPlayCrypto.deriveKeyHkdf(ascii("ikm"), ascii("salt"), ascii("Control-Read-Encryption-Key"));
        assertEquals(32, a.length);
        // The same ikm and salt with two labels give different 32-byte keys, while repeating a
        // call gives the same bytes.
        assertFalse(Arrays.equals(a, b));
        assertArrayEquals(a, AirPlayCrypto.deriveKeyHkdf(ascii("ikm"), ascii("salt"), ascii("Control-Write-Encryption-Key")));
    }

    @Test
    public void noncesPutNameOrCounterAfterFourZeroBytes() {
        assertArrayEquals(new byte[]{0, 0, 0, 0, 'P', 'V', '-', 'M', 's', 'g', '0', '2'}, AirPlayCrypto.nonceFromName("PV-Msg02"));
        // A nonce is four zero bytes and then eight more: the first eight name characters
        // (PS-Msg05-too-long is cut), or the counter in little-endian, so 0x0102 gives 02 01 and
        // six zeros.
        assertArrayEquals(new byte[]{0, 0, 0, 0, 'P', 'S', '-', 'M', 's', 'g', '0', '5'}, AirPlayCrypto.nonceFromName("PS-Msg05-too-long"));
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0x02, 0x01, 0, 0, 0, 0, 0, 0}, AirPlayCrypto.nonceFromLong(0x0102));
    }

    @Test
    public void srpEncodingsDropTheSignByteAndPad() {
        assertArrayEquals(new byte[]{0}, SrpGroup.toUnsignedBytes(BigInteger.ZERO));
        // For 255, the 00 sign byte that BigInteger adds is dropped, and zero still gives one byte
        // rather than none.
        assertArrayEquals(new byte[]{(byte) 0xff}, SrpGroup.toUnsignedBytes(BigInteger.valueOf(255)));
        assertEquals(384, SrpGroup.toUnsignedBytes(SrpGroup.modulus).length);
        // Zeros fill the front up to 384 bytes, the modulus length, so 0x1234 ends at indices 382
        // and 383, and the modulus itself comes back unchanged.
        byte[] padded = SrpGroup.toPadded384Bytes(BigInteger.valueOf(0x1234));
        assertEquals(0x12, padded[382]);
        assertEquals(0x34, padded[383]);
        assertEquals(0, padded[0]);
        assertArrayEquals(SrpGroup.toUnsignedBytes(SrpGroup.modulus), SrpGroup.toPadded384Bytes(SrpGroup.modulus));
    }
}
