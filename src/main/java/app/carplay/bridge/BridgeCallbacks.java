/*
 * Single-argument callback whose job is chosen by kind: 0 to 2 log media events, 3 saves a
 * pairing record to disk, and any other value forwards a list to the open CarPlay controller. Case
 * 3 writes under pairingStore.lock, which SessionCertTask also holds when it reads or deletes the
 * same file, so save, load and delete happen one at a time.
 */
package app.carplay.bridge;

import com.evvelin.xcertplay.transport.LockdownPairRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.carplay.session.CarPlayController;
import app.galdalio.BackgroundTask;
import airplay.rtsp.Session;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public final class BridgeCallbacks implements Function1<Object, Object> {
    public final int kind;
    public final BridgeController supervisor;

    public BridgeCallbacks(BridgeController supervisor, int kind) {
        this.kind = kind;
        this.supervisor = supervisor;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                BridgeController.logWarning("MEDIA", "CarPlay 解码器首帧已渲染");
                return Unit.INSTANCE;
            case 1:
                String warningMessage = (String) obj;
                Intrinsics.checkNotNullParameter(warningMessage, "msg");
                // Case 1 logs the given message through logWarning and case 2 through logInfo,
                // both under the MEDIA tag.
                BridgeController.logWarning("MEDIA", warningMessage);
                return Unit.INSTANCE;
            case 2:
                String infoMessage = (String) obj;
                Intrinsics.checkNotNullParameter(infoMessage, "msg");
                BridgeController.logInfo("MEDIA", infoMessage);
                return Unit.INSTANCE;
            case 3:
                LockdownPairRecord lockdownPairRecord = (LockdownPairRecord) obj;
                Intrinsics.checkNotNullParameter(lockdownPairRecord, "record");
                PairingStore pairingStore = this.supervisor.pairingStore;
                synchronized (pairingStore.lock) {
                    File directory = pairingStore.directory;
                    // The store directory is created first if it is not already a directory.
                    if (!directory.isDirectory()) {
                        directory.mkdirs();
                    }
                    Properties properties = new Properties();
                    properties.setProperty("hostId", lockdownPairRecord.hostId);
                    properties.setProperty("systemBuid", lockdownPairRecord.systemBuid);
                    properties.setProperty("wifiMac", lockdownPairRecord.wifiMacAddress);
                    byte[] hostCertificate = lockdownPairRecord.hostCertificate;
                    // Each byte array is copied before PairingStore.encodeBytes, so the encoder works
                    // on its own copy rather than on the record's arrays.
                    byte[] hostCertificateCopy = Arrays.copyOf(hostCertificate, hostCertificate.length);
                    Intrinsics.checkNotNullExpressionValue(hostCertificateCopy, "copyOf(...)");
                    // Each key is tied to a fixed field, and SessionCertTask passes the decoded
                    // keys to createPairRecord in this order: devicePublic, deviceCert,
                    // hostPrivate, hostCert, rootPrivate, rootCert. Changing a key, or the field
                    // it holds, must be mirrored in that loader, or reloaded records will have
                    // their fields swapped.
                    properties.setProperty("devicePublic", PairingStore.encodeBytes(hostCertificateCopy));
                    byte[] hostPrivateKey = lockdownPairRecord.hostPrivateKey;
                    byte[] hostPrivateKeyCopy = Arrays.copyOf(hostPrivateKey, hostPrivateKey.length);
                    Intrinsics.checkNotNullExpressionValue(hostPrivateKeyCopy, "copyOf(...)");
                    properties.setProperty("deviceCert", PairingStore.encodeBytes(hostPrivateKeyCopy));
                    byte[] rootCertificate = lockdownPairRecord.rootCertificate;
                    byte[] rootCertificateCopy = Arrays.copyOf(rootCertificate, rootCertificate.length);
                    Intrinsics.checkNotNullExpressionValue(rootCertificateCopy, "copyOf(...)");
                    properties.setProperty("hostPrivate", PairingStore.encodeBytes(rootCertificateCopy));
                    byte[] rootPrivateKey = lockdownPairRecord.rootPrivateKey;
                    byte[] rootPrivateKeyCopy = Arrays.copyOf(rootPrivateKey, rootPrivateKey.length);
                    Intrinsics.checkNotNullExpressionValue(rootPrivateKeyCopy, "copyOf(...)");
                    properties.setProperty("hostCert", PairingStore.encodeBytes(rootPrivateKeyCopy));
                    byte[] deviceCertificate = lockdownPairRecord.deviceCertificate;
                    byte[] deviceCertificateCopy = Arrays.copyOf(deviceCertificate, deviceCertificate.length);
                    Intrinsics.checkNotNullExpressionValue(deviceCertificateCopy, "copyOf(...)");
                    properties.setProperty("rootPrivate", PairingStore.encodeBytes(deviceCertificateCopy));
                    byte[] escrowBag = lockdownPairRecord.escrowBag;
                    byte[] escrowBagCopy = Arrays.copyOf(escrowBag, escrowBag.length);
                    Intrinsics.checkNotNullExpressionValue(escrowBagCopy, "copyOf(...)");
                    properties.setProperty("rootCert", PairingStore.encodeBytes(escrowBagCopy));
                    // All nine properties go to the file in one saveProperties call while the
                    // lock is still held, so a load waiting on the lock cannot read some keys
                    // without the rest.
                    PairingStore.saveProperties(pairingStore.pairRecordFile, properties);
                }
                return Unit.INSTANCE;
            default:
                List contacts = (List) obj;
                Intrinsics.checkNotNullParameter(contacts, "contacts");
                CarPlayController carPlayController = this.supervisor.controller;
                // The list is forwarded only when a controller exists, is not closed and has a
                // session. Otherwise it is dropped.
                if (carPlayController != null && !carPlayController.closed) {
                    Session session = carPlayController.activeSession;
                    if (session != null) {
                        try {
                            // The list is handed to the controller's executor instead of being
                            // processed here. If queuing throws, the error goes to reportError and
                            // the list is dropped.
                            carPlayController.executor.execute(new BackgroundTask(carPlayController, session, contacts, 5));
                        } catch (Exception e) {
                            carPlayController.reportError("CarPlay touch could not be queued", e);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
