/*
 * The 4th MFi backend: the imported local identity (P-256 key and certificate) stands in for the
 * coprocessor. The signature is ECDSA P-256 over the challenge as given, returned as r || s (32
 * bytes each), the form the coprocessor answers with.
 */
package app.register;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.HMacDSAKCalculator;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;

public final class LocalDeviceChannel implements DeviceChannel {
    public final SigningIdentity identity;

    public LocalDeviceChannel(SigningIdentity identity) {
        this.identity = identity;
    }

    @Override
    public byte[] readCertificate() {
        return identity.certificate.clone();
    }

    @Override
    public byte[] sign(byte[] challenge) throws IOException {
        try {
            ECPrivateKeyParameters key = (ECPrivateKeyParameters) ECUtil.generatePrivateKeyParameter(identity.privateKey);
            ECDSASigner signer = new ECDSASigner(new HMacDSAKCalculator(new SHA256Digest()));
            signer.init(true, key);
            BigInteger[] rs = signer.generateSignature(challenge);
            byte[] out = new byte[64];
            copyUnsigned(rs[0], out, 0);
            copyUnsigned(rs[1], out, 32);
            return out;
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new IOException("local MFi identity could not sign", e);
        }
    }

    private static void copyUnsigned(BigInteger value, byte[] out, int offset) {
        byte[] bytes = value.toByteArray();
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, out, offset + 32 - length, length);
    }

    public String toString() {
        return "LocalDeviceChannel(certificate=" + identity.certificate.length + " bytes)";
    }
}
