/*
 * Stands in for the Apple MFi authentication coprocessor (3.0) on an I2C bus. It answers at its
 * 7-bit address (0x11 by default, the RST-low strap; 0x10 with RST high) and works like the chip's
 * register file: the first byte of a write sets the register pointer, further bytes are written
 * from there, and reads continue from the pointer across consecutive registers. It holds its own
 * P-256 key and a self-signed accessory certificate for it; writing 1 to the control register
 * (0x10) signs the challenge (0x20 length, 0x21 data) and leaves the signature in 0x11/0x12 with
 * result 1 in the status bits 4..6.
 */
package devices;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Date;
import java.util.TreeMap;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.HMacDSAKCalculator;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;

/**
 * Emulates an I2C register chip: start acknowledges a matching address and arms the next written
 * byte as the register pointer, then write and read step through that register's bytes, and
 * advance moves to the next defined register (or pointer plus one, wrapping at 0xff) once one runs
 * out. Writes past a register's end or to undefined registers are dropped, and reads of them give
 * 0. A stop after a control write of 1 signs the challenge with deterministic ECDSA, passing its
 * bytes in directly as the digest and storing r and s as right-aligned 32-byte halves; a challenge
 * length of 0 or above 32 instead sets status 0x80 and error 0x08.
 */
public final class MfiCoprocessor {
    public static final int REG_DEVICE_VERSION = 0x00;
    public static final int REG_ERROR_CODE = 0x05;
    public static final int REG_CONTROL_STATUS = 0x10;
    public static final int REG_SIGNATURE_LENGTH = 0x11;
    public static final int REG_SIGNATURE_DATA = 0x12;
    public static final int REG_CHALLENGE_LENGTH = 0x20;
    public static final int REG_CHALLENGE_DATA = 0x21;
    public static final int REG_CERTIFICATE_LENGTH = 0x30;
    public static final int REG_CERTIFICATE_DATA = 0x31;
    public static final int CERTIFICATE_PAGE = 128;

    public final int address;
    public final KeyPair keyPair;
    public final byte[] certificate;
    /** Register number → its bytes. */
    private final TreeMap<Integer, byte[]> registers = new TreeMap<>();
    private int pointer;
    private int offset;
    private boolean firstWrite;
    private boolean controlWritten;
    /** Transactions this chip acknowledged (for tests and logs). */
    public int transactions;

    public MfiCoprocessor(int address) {
        this.address = address;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            this.keyPair = generator.generateKeyPair();
            this.certificate = selfSignedCertificate(keyPair);
        } catch (Exception e) {
            throw new IllegalStateException("MFi coprocessor stand-in could not make its key", e);
        }
        registers.put(0x00, new byte[]{0x07});              // device version 3.0
        registers.put(0x01, new byte[]{0x01});              // firmware version
        registers.put(0x02, new byte[]{0x03});              // authentication protocol major
        registers.put(0x03, new byte[]{0x00});              // minor
        registers.put(0x04, new byte[]{0, 0, 3, 0});        // device id
        registers.put(REG_ERROR_CODE, new byte[1]);
        registers.put(REG_CONTROL_STATUS, new byte[1]);
        registers.put(REG_SIGNATURE_LENGTH, new byte[2]);
        registers.put(REG_SIGNATURE_DATA, new byte[64]);
        registers.put(REG_CHALLENGE_LENGTH, new byte[2]);
        registers.put(REG_CHALLENGE_DATA, new byte[32]);
        registers.put(REG_CERTIFICATE_LENGTH, new byte[]{(byte) (certificate.length >> 8), (byte) certificate.length});
        for (int page = 0; page * CERTIFICATE_PAGE < certificate.length; page++) {
            registers.put(REG_CERTIFICATE_DATA + page, Arrays.copyOfRange(certificate,
                page * CERTIFICATE_PAGE, Math.min(certificate.length, (page + 1) * CERTIFICATE_PAGE)));
        }
    }

    public MfiCoprocessor() {
        this(0x11);
    }

    /**
     * The certificate is self-signed by the key made in the constructor, whereas a real MFi
     * coprocessor carries a certificate issued by Apple, so nothing here chains to Apple.
     */
    private static byte[] selfSignedCertificate(KeyPair keyPair) throws Exception {
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256);
        X500Name name = new X500Name("CN=MFi coprocessor stand-in");
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(BigInteger.ONE));
        tbs.setIssuer(name);
        tbs.setSubject(name);
        tbs.setStartDate(new Time(new Date(System.currentTimeMillis() - 86_400_000L)));
        tbs.setEndDate(new Time(new Date(System.currentTimeMillis() + 3_650L * 86_400_000L)));
        tbs.setSignature(algorithm);
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keyPair.getPublic().getEncoded()));
        byte[] tbsBytes = tbs.generateTBSCertificate().getEncoded();
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(keyPair.getPrivate());
        signer.update(tbsBytes);
        ASN1EncodableVector certificate = new ASN1EncodableVector();
        certificate.add(tbs.generateTBSCertificate());
        certificate.add(algorithm);
        certificate.add(new DERBitString(signer.sign()));
        return new DERSequence(certificate).getEncoded();
    }

    /** Address phase: true (ACK) when the 7-bit address is this chip's. */
    public synchronized boolean start(int addressByte) {
        if ((addressByte >> 1) != address) return false;
        firstWrite = (addressByte & 1) == 0;
        transactions++;
        return true;
    }

    public synchronized void write(byte value) {
        if (firstWrite) {
            firstWrite = false;
            pointer = value & 0xff;
            offset = 0;
            return;
        }
        byte[] register = registers.get(pointer);
        if (register != null && offset < register.length) {
            register[offset] = value;
            if (pointer == REG_CONTROL_STATUS) controlWritten = true;
        }
        advance();
    }

    public synchronized byte read() {
        byte[] register = registers.get(pointer);
        byte value = register != null && offset < register.length ? register[offset] : 0;
        advance();
        return value;
    }

    private void advance() {
        byte[] register = registers.get(pointer);
        offset++;
        if (register == null || offset >= register.length) {
            Integer next = registers.higherKey(pointer);
            pointer = next == null ? (pointer + 1) & 0xff : next;
            offset = 0;
        }
    }

    /** Stop condition: a control write of 1 runs the signature. */
    public synchronized void stop() {
        if (!controlWritten) return;
        controlWritten = false;
        byte[] control = registers.get(REG_CONTROL_STATUS);
        if (control[0] != 1) return;
        byte[] lengthBytes = registers.get(REG_CHALLENGE_LENGTH);
        int length = ((lengthBytes[0] & 0xff) << 8) | (lengthBytes[1] & 0xff);
        if (length == 0 || length > 32) {
            control[0] = (byte) 0x80;   // result 0, error flag
            registers.get(REG_ERROR_CODE)[0] = 0x08;
            return;
        }
        byte[] challenge = Arrays.copyOf(registers.get(REG_CHALLENGE_DATA), length);
        ECDSASigner signer = new ECDSASigner(new HMacDSAKCalculator(new SHA256Digest()));
        try {
            signer.init(true, (ECPrivateKeyParameters) ECUtil.generatePrivateKeyParameter(keyPair.getPrivate()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        BigInteger[] rs = signer.generateSignature(challenge);
        byte[] signature = registers.get(REG_SIGNATURE_DATA);
        Arrays.fill(signature, (byte) 0);
        put(rs[0], signature, 0);
        put(rs[1], signature, 32);
        registers.put(REG_SIGNATURE_LENGTH, new byte[]{0, 64});
        control[0] = 0x10;              // result 1: signature generated
    }

    private static void put(BigInteger value, byte[] out, int offset) {
        byte[] bytes = value.toByteArray();
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, out, offset + 32 - length, length);
    }
}
