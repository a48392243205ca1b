/*
 * Holds the fixed SRP group parameters: a 3072-bit prime modulus, generator 5, and a multiplier
 * hashed from the modulus and the padded generator. The class also provides the byte encodings
 * used to hash these numbers. toUnsignedBytes strips Java's sign byte, and toPadded384Bytes
 * left-pads to the 384-byte width of the modulus.
 */
package airplay.rtsp;

import java.math.BigInteger;
import java.security.SecureRandom;
import kotlin.collections.ArraysKt;

public abstract class SrpGroup {

    /**
     * One shared SecureRandom instance for all users of the class.
     */
    public static final SecureRandom random = new SecureRandom();

    /** 3072-bit group prime N. */
    public static final BigInteger modulus = new BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74"
                    + "020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F1437"
                    + "4FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED"
                    + "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF05"
                    + "98DA48361C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB"
                    + "9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3B"
                    + "E39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF695581718"
                    + "3995497CEA956AE515D2261898FA051015728E5A8AAAC42DAD33170D04507A33"
                    + "A85521ABDF1CBA64ECFB850458DBEF0A8AEA71575D060C7DB3970F85A6E1E4C7"
                    + "ABF5AE8CDB0933D71E8C94E04A25619DCEE3D2261AD2EE6BF12FFA06D98A086"
                    + "4D87602733EC86A64521F2B18177B200CBBE117577A615D6C770988C0BAD946E"
                    + "208E24FA074E5AB3143DB5BFCE0FD108E4B82D120A93AD2CAFFFFFFFFFFFFFFFF",
            16);
    /** Group generator g. */
    public static final BigInteger generator = BigInteger.valueOf(5L);
    /** Multiplier k = H(N | PAD(g)). */
    public static final BigInteger multiplier = new BigInteger(
            1,
            AirPlayCrypto.sha512(SrpGroup.toUnsignedBytes(SrpGroup.modulus), SrpGroup.toPadded384Bytes(SrpGroup.generator)));
    /** Single ':' separator byte. */
    public static final byte[] colon = new byte[]{58};


    public static byte[] toUnsignedBytes(BigInteger value) {
        // Zero is encoded as a single zero byte rather than an empty array.
        if (value.signum() == 0) {
            return new byte[]{0};
        }
        byte[] encoded = value.toByteArray();
        // toByteArray adds a leading 0x00 when the top bit is set. For example, 255 becomes {0x00,
        // 0xFF}, and this step trims it to {0xFF}.
        if (encoded.length > 1 && encoded[0] == 0) {
            return ArraysKt.copyOfRange(encoded, 1, encoded.length);
        }
        return encoded;
    }

    /** Unsigned big-endian bytes, left-padded with zeros to 384 bytes. */
    public static byte[] toPadded384Bytes(BigInteger value) {
        byte[] encoded = toUnsignedBytes(value);
        // Values already 384 bytes or longer are returned unpadded.
        if (encoded.length >= 384) return encoded;
        // 384 bytes is 3072 bits, the width of the modulus, so padded values hash at a fixed
        // length.
        byte[] out = new byte[384];
        ArraysKt.copyInto(encoded, out, 384 - encoded.length, 0, encoded.length);
        return out;
    }
}
