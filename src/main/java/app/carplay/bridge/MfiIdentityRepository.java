/*
 * The MFi identity repository behind BridgeMainActivity.mfiRepository. loadCertificatesAsync
 * imports a picked private key (.pk8) and certificate (.p7b) off the main thread through
 * ImportMfiFilesSuspend; readUriBytes reads a picked file through the ContentResolver, at most
 * 16 KiB; normalizePrivateKey turns a PEM or DER PKCS#8 key into DER and checks it is P-256;
 * describeCertificate reads the stored credential file back into an MfiCertStatus. `credentialStore`
 * is the MfiCredentialStore and `state` the flow of the current status.
 */
package app.carplay.bridge;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.register.MfiCredentialStore;
import app.register.SigningIdentity;
import app.savedstate.LocalIdentityCheck;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import results.BoxedResult;

public final class MfiIdentityRepository {
    /** Group order of P-256 (secp256r1), the only curve an MFi accessory key may use. */
    private static final String P256_ORDER = "ffffffff00000000ffffffffffffffffbce6faada7179e84f3b9cac2fc632551";

    public final Context context;
    public final MfiCredentialStore credentialStore;
    public final MutableStateFlow state;

    public MfiIdentityRepository(Context context) {
        this.context = context.getApplicationContext();
        this.credentialStore = new MfiCredentialStore(new File(new File(this.context.getNoBackupFilesDir(), "carplay-state"), "mfi-identity.properties"));
        this.state = StateFlowKt.MutableStateFlow(describeCertificate());
    }

    /** The credential file StartTask checks and the session reads. */
    public final File credentialFile() {
        return this.credentialStore.file;
    }

    /**
     * Suspends while ImportMfiFilesSuspend runs on the IO dispatcher; returns its outcome, an
     * MfiCertStatus or a failure (kotlin Result).
     */
    public final Object loadCertificatesAsync(Uri keyUri, Uri certUri, Continuation continuation) {
        ImportFilesContinuation frame;
        if (continuation instanceof ImportFilesContinuation && (((ImportFilesContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ImportFilesContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ImportFilesContinuation(this, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new ImportMfiFilesSuspend(this, keyUri, certUri, null), frame);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return ((BoxedResult) result).value;
    }

    /** Reads one picked file; more than 16384 bytes, or none, is refused with the file's label. */
    public static byte[] readUriBytes(MfiIdentityRepository repository, Uri uri, String label) throws Exception {
        if (uri == null) {
            throw new IllegalStateException("请先选择" + label);
        }
        ContentResolver resolver = repository.context.getContentResolver();
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IllegalStateException("无法读取" + label);
        }
        try {
            return LocalIdentityCheck.readIdentity(in);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(label + "：" + e.getMessage(), e);
        } finally {
            in.close();
        }
    }

    /**
     * PEM ("BEGIN PRIVATE KEY") is decoded to DER; DER comes back as the same array. Either way the
     * key must parse as PKCS#8 EC on P-256.
     */
    public static byte[] normalizePrivateKey(MfiIdentityRepository repository, byte[] key) throws Exception {
        byte[] der = key;
        String text = new String(key, StandardCharsets.US_ASCII);
        int begin = text.indexOf("-----BEGIN ");
        if (begin >= 0) {
            String header = "-----BEGIN PRIVATE KEY-----";
            int start = text.indexOf(header);
            int end = text.indexOf("-----END PRIVATE KEY-----");
            if (start < 0 || end < start) {
                throw new IllegalArgumentException("MFi 私钥须为 PKCS#8 格式 (BEGIN PRIVATE KEY)");
            }
            der = android.util.Base64.decode(text.substring(start + header.length(), end).trim(), android.util.Base64.DEFAULT);
        }
        PrivateKey privateKey;
        try {
            privateKey = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(der));
        } catch (Exception e) {
            throw new IllegalArgumentException("MFi 私钥不是有效的 PKCS#8 EC 私钥", e);
        }
        if (!(privateKey instanceof ECPrivateKey) || !((ECPrivateKey) privateKey).getParams().getOrder().toString(16).equals(P256_ORDER)) {
            throw new IllegalArgumentException("MFi 私钥必须是 P-256 曲线");
        }
        return der;
    }

    /**
     * Not configured when no credential file exists. Otherwise the stored pair is checked again and
     * the certificate described: CN, SHA-256 of its DER, expiry; an expired or not yet valid
     * certificate, or a broken file, is configured but not valid, with the reason.
     */
    public final MfiCertStatus describeCertificate() {
        MfiCredentialStore store = this.credentialStore;
        if (!store.file.isFile()) {
            return new MfiCertStatus(false, false, null, null, null, null, 63);
        }
        try {
            SigningIdentity identity = store.load();
            Collection<? extends Certificate> certificates = CertificateFactory.getInstance("X.509").generateCertificates(new ByteArrayInputStream(identity.certificate));
            X509Certificate certificate = (X509Certificate) certificates.iterator().next();
            String commonName = "";
            RDN[] rdns = X500Name.getInstance(certificate.getSubjectX500Principal().getEncoded()).getRDNs(BCStyle.CN);
            if (rdns.length > 0) {
                commonName = IETFUtils.valueToString(rdns[0].getFirst().getValue());
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded());
            StringBuilder sha256 = new StringBuilder(digest.length * 3);
            for (byte b : digest) {
                if (sha256.length() > 0) {
                    sha256.append(':');
                }
                sha256.append(String.format(Locale.US, "%02X", b & 0xFF));
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm 'UTC'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String expiresAt = format.format(certificate.getNotAfter());
            String error = null;
            try {
                certificate.checkValidity();
            } catch (CertificateExpiredException e) {
                error = "证书已于 " + expiresAt + " 过期";
            } catch (CertificateNotYetValidException e) {
                error = "证书尚未生效";
            }
            return new MfiCertStatus(true, error == null, commonName, sha256.toString(), expiresAt, error, 0);
        } catch (Throwable t) {
            String message = t.getMessage();
            return new MfiCertStatus(true, false, null, null, null, message != null ? message : t.getClass().getSimpleName(), 28);
        }
    }
}
