/*
 * Callable that runs one supervisor job chosen by kind: 0 calls onRelayStop, 1 loads the
 * saved pairing record, 2 deletes it, and any other value asks the video session for a keyframe.
 * The load and delete hold pairingStore.lock, the same lock BridgeCallbacks takes when it writes
 * the record. A load therefore never overlaps a delete or a write done through that lock.
 */
package app.carplay.bridge;

import airplay.rtsp.StreamRegistry;
import app.carplay.media.VideoSessionManager;

import com.evvelin.xcertplay.transport.LockdownPairRecord;
import com.evvelin.xcertplay.transport.PairRecordFactory;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Properties;

public final class SessionCertTask implements Function0<Object> {
    public final int kind;
    public final BridgeController supervisor;

    public SessionCertTask(BridgeController supervisor, int kind) {
        this.kind = kind;
        this.supervisor = supervisor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.supervisor.onRelayStop.invoke();
                return Unit.INSTANCE;
            case 1:
                LockdownPairRecord lockdownPairRecord = null;
                PairingStore pairingStore = this.supervisor.pairingStore;
                // The record is built only when the file is a regular file and all nine keys are
                // present. Any missing key leaves the result null without raising an error.
                synchronized (pairingStore.lock) {
                    if (pairingStore.pairRecordFile.isFile()) {
                        Properties properties = PairingStore.loadProperties(pairingStore.pairRecordFile);
                        String hostId = properties.getProperty("hostId");
                        if (hostId != null) {
                            String systemBuid = properties.getProperty("systemBuid");
                            if (systemBuid != null) {
                                String wifiMac = properties.getProperty("wifiMac");
                                if (wifiMac != null) {
                                    String devicePublic = properties.getProperty("devicePublic");
                                    if (devicePublic != null) {
                                        String deviceCert = properties.getProperty("deviceCert");
                                        if (deviceCert != null) {
                                            String hostPrivate = properties.getProperty("hostPrivate");
                                            if (hostPrivate != null) {
                                                String hostCert = properties.getProperty("hostCert");
                                                if (hostCert != null) {
                                                    String rootPrivate = properties.getProperty("rootPrivate");
                                                    if (rootPrivate != null) {
                                                        String rootCert = properties.getProperty("rootCert");
                                                        if (rootCert != null) {
                                                            Object pairRecord;
                                                            try {
                                                                // The six binary fields are decoded with
                                                                // PairingStore.decodeBytes and passed by position in the
                                                                // key order BridgeCallbacks writes them, so renaming
                                                                // or reordering keys there must be mirrored here.
                                                                // Anything thrown by decode or createPairRecord is
                                                                // caught below.
                                                                pairRecord = PairRecordFactory.createPairRecord(hostId, systemBuid, wifiMac, PairingStore.decodeBytes(devicePublic), PairingStore.decodeBytes(deviceCert), PairingStore.decodeBytes(hostPrivate), PairingStore.decodeBytes(hostCert), PairingStore.decodeBytes(rootPrivate), PairingStore.decodeBytes(rootCert));
                                                            } catch (Throwable th) {
                                                                // The caught throwable goes to ResultKt.createFailure, and its
                                                                // result takes the record's place.
                                                                pairRecord = ResultKt.createFailure(th);
                                                            }
                                                            // A result of type Result.Failure leaves lockdownPairRecord
                                                            // null, so a failed build returns null instead of
                                                            // throwing.
                                                            if (!(pairRecord instanceof Result.Failure)) {
                                                                lockdownPairRecord = (LockdownPairRecord) pairRecord;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return lockdownPairRecord;
            case 2:
                PairingStore recordStore = this.supervisor.pairingStore;
                synchronized (recordStore.lock) {
                    try {
                        // Errors from exists or delete are caught and handed to ResultKt.createFailure instead
                        // of reaching the caller. A missing file is simply left alone.
                        if (recordStore.pairRecordFile.exists()) {
                            recordStore.pairRecordFile.delete();
                        }
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                }
                return Unit.INSTANCE;
            default:
                VideoSessionManager videoSessionManager = this.supervisor.videoSessionManager;
                // A keyframe is requested only while videoSessionManager is set. When it is not set,
                // this job does nothing.
                if (videoSessionManager != null) {
                    videoSessionManager.requestKeyframe(StreamRegistry.SCREEN);
                }
                return Unit.INSTANCE;
        }
    }
}
