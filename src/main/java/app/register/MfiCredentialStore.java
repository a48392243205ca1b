/*
 * The local MFi credential file: the PKCS#8 P-256 private key and its certificate (.p7b as
 * picked), kept together in one properties file under no-backup storage. The field file holds it;
 * BridgeController hands it to StartTask as the active file, and MainActivityAction deletes it to clear
 * the identity. store refuses a pair that fails the identity check (size, P-256, key signs and the
 * certificate verifies), so only a matching pair is ever written.
 */
package app.register;

import android.util.Base64;
import app.savedstate.LocalIdentityCheck;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

public final class MfiCredentialStore {
    public final File file;

    public MfiCredentialStore(File file) {
        this.file = file;
    }

    public final void store(byte[] privateKey, byte[] certificate) throws Exception {
        // Throws "Local private key does not match certificate" (or the size/curve errors) before
        // anything is written, so a refused pair leaves the previous identity in place.
        LocalIdentityCheck.createSigningIdentity(privateKey, certificate);
        Properties props = new Properties();
        props.setProperty("privateKey", Base64.encodeToString(privateKey, Base64.NO_WRAP));
        props.setProperty("certificate", Base64.encodeToString(certificate, Base64.NO_WRAP));
        File dir = this.file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // Written beside the target and renamed over it, so a reader never sees half a file.
        File tmp = new File(dir, this.file.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            props.store(out, null);
            out.getFD().sync();
        }
        if (!tmp.renameTo(this.file)) {
            tmp.delete();
            throw new IOException("Cannot write " + this.file);
        }
    }

    /** Reads the stored pair back and checks it again; throws when the file is missing or broken. */
    public final SigningIdentity load() throws Exception {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(this.file)) {
            props.load(in);
        }
        String key = props.getProperty("privateKey");
        String cert = props.getProperty("certificate");
        if (key == null || cert == null) {
            throw new IllegalStateException("本地 MFi 身份文件不完整");
        }
        byte[] keyBytes = Base64.decode(key, Base64.NO_WRAP);
        try {
            return LocalIdentityCheck.createSigningIdentity(keyBytes, Base64.decode(cert, Base64.NO_WRAP));
        } finally {
            Arrays.fill(keyBytes, (byte) 0);
        }
    }
}
