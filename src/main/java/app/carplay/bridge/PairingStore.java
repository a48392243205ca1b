/*
 * Files of the bridge's pairing state, all in one directory (carplay-state under the no-backup
 * files directory): the AirPlay identity (identityFile), the AirPlay pairing key store
 * (pairingsFile) and the wired lockdown pair record (pairRecordFile). Each is a properties file whose binary
 * values are Base64 text. Readers and writers hold lock, so a load never sees half a write.
 */
package app.carplay.bridge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Properties;

public final class PairingStore {
    public final Object lock = new Object();
    public final File directory;
    /** The wired lockdown pair record (BridgeCallbacks 3, SessionCertTask 1 and 2). */
    public final File pairRecordFile;
    /** The AirPlay Ed25519 identity: privateKey, publicKey, pairingId. */
    public final File identityFile;
    /** The AirPlay pairing key store: controller id to public key. */
    public final File pairingsFile;

    public PairingStore(File directory) {
        this.directory = directory;
        this.pairRecordFile = new File(directory, "lockdown-pair-record.properties");
        this.identityFile = new File(directory, "airplay-identity.properties");
        this.pairingsFile = new File(directory, "airplay-pairings.properties");
    }

    public static Properties loadProperties(File file) {
        Properties properties = new Properties();
        try (InputStream input = new FileInputStream(file)) {
            properties.load(input);
        } catch (IOException e) {
            throw new IllegalStateException("无法读取 " + file.getName() + ": " + e.getMessage(), e);
        }
        return properties;
    }

    /**
     * Writes a temporary file beside the target and renames it over the target, so a crash mid
     * write leaves the old file whole.
     */
    public static void saveProperties(File file, Properties properties) {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        File temp = new File(parent, file.getName() + ".tmp");
        try (OutputStream output = new FileOutputStream(temp)) {
            properties.store(output, null);
        } catch (IOException e) {
            temp.delete();
            throw new IllegalStateException("无法写入 " + file.getName() + ": " + e.getMessage(), e);
        }
        if (!temp.renameTo(file)) {
            file.delete();
            if (!temp.renameTo(file)) {
                temp.delete();
                throw new IllegalStateException("无法写入 " + file.getName());
            }
        }
    }

    public static String encodeBytes(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decodeBytes(String text) {
        return Base64.getDecoder().decode(text.trim());
    }
}
