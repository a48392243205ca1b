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
                    File file = pairingStore.directory;
                    // The store directory is created first if it is not already a directory.
                    if (!file.isDirectory()) {
                        file.mkdirs();
                    }
                    Properties properties = new Properties();
                    properties.setProperty("hostId", lockdownPairRecord.hostId);
                    properties.setProperty("systemBuid", lockdownPairRecord.systemBuid);
                    properties.setProperty("wifiMac", lockdownPairRecord.wifiMacAddress);
                    byte[] bArr = lockdownPairRecord.hostCertificate;
                    // Each byte array is copied before PairingStore.encodeBytes, so the encoder works
                    // on its own copy rather than on the record's arrays.
                    byte[] copyOf = Arrays.copyOf(bArr, bArr.length);
                    Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
                    // Each key is tied to a fixed field, and SessionCertTask passes the decoded
                    // keys to createPairRecord in this order: devicePublic, deviceCert,
                    // hostPrivate, hostCert, rootPrivate, rootCert. Changing a key, or the field
                    // it holds, must be mirrored in that loader, or reloaded records will have
                    // their fields swapped.
                    properties.setProperty("devicePublic", PairingStore.encodeBytes(copyOf));
                    byte[] bArr2 = lockdownPairRecord.hostPrivateKey;
                    byte[] copyOf2 = Arrays.copyOf(bArr2, bArr2.length);
                    Intrinsics.checkNotNullExpressionValue(copyOf2, "copyOf(...)");
                    properties.setProperty("deviceCert", PairingStore.encodeBytes(copyOf2));
                    byte[] bArr3 = lockdownPairRecord.rootCertificate;
                    byte[] copyOf3 = Arrays.copyOf(bArr3, bArr3.length);
                    Intrinsics.checkNotNullExpressionValue(copyOf3, "copyOf(...)");
                    properties.setProperty("hostPrivate", PairingStore.encodeBytes(copyOf3));
                    byte[] bArr4 = lockdownPairRecord.rootPrivateKey;
                    byte[] copyOf4 = Arrays.copyOf(bArr4, bArr4.length);
                    Intrinsics.checkNotNullExpressionValue(copyOf4, "copyOf(...)");
                    properties.setProperty("hostCert", PairingStore.encodeBytes(copyOf4));
                    byte[] bArr5 = lockdownPairRecord.deviceCertificate;
                    byte[] copyOf5 = Arrays.copyOf(bArr5, bArr5.length);
                    Intrinsics.checkNotNullExpressionValue(copyOf5, "copyOf(...)");
                    properties.setProperty("rootPrivate", PairingStore.encodeBytes(copyOf5));
                    byte[] bArr6 = lockdownPairRecord.escrowBag;
                    byte[] copyOf6 = Arrays.copyOf(bArr6, bArr6.length);
                    Intrinsics.checkNotNullExpressionValue(copyOf6, "copyOf(...)");
                    properties.setProperty("rootCert", PairingStore.encodeBytes(copyOf6));
                    // All nine properties go to the file in one saveProperties call while the
                    // lock is still held, so a load waiting on the lock cannot read some keys
                    // without the rest.
                    PairingStore.saveProperties(pairingStore.pairRecordFile, properties);
                }
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "contacts");
                BridgeController carPlaySupervisor = this.supervisor;
                CarPlayController carPlayController = carPlaySupervisor.controller;
                // The list is forwarded only when a controller exists, is not closed and has a
                // session. Otherwise it is dropped.
                if (carPlayController != null && !carPlayController.closed) {
                    Session session = carPlayController.activeSession;
                    if (session != null) {
                        try {
                            // The list is handed to the controller's executor instead of being
                            // processed here. If queuing throws, the error goes to reportError and
                            // the list is dropped.
                            carPlayController.executor.execute(new BackgroundTask(carPlayController, session, list, 5));
                        } catch (Exception e) {
                            carPlayController.reportError("CarPlay touch could not be queued", e);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
