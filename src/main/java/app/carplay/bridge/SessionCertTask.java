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
                        Properties readProperties = PairingStore.loadProperties(pairingStore.pairRecordFile);
                        String property = readProperties.getProperty("hostId");
                        if (property != null) {
                            String property2 = readProperties.getProperty("systemBuid");
                            if (property2 != null) {
                                String property3 = readProperties.getProperty("wifiMac");
                                if (property3 != null) {
                                    String property4 = readProperties.getProperty("devicePublic");
                                    if (property4 != null) {
                                        String property5 = readProperties.getProperty("deviceCert");
                                        if (property5 != null) {
                                            String property6 = readProperties.getProperty("hostPrivate");
                                            if (property6 != null) {
                                                String property7 = readProperties.getProperty("hostCert");
                                                if (property7 != null) {
                                                    String property8 = readProperties.getProperty("rootPrivate");
                                                    if (property8 != null) {
                                                        String property9 = readProperties.getProperty("rootCert");
                                                        if (property9 != null) {
                                                            Object createFailure;
                                                            try {
                                                                // The six binary fields are decoded with
                                                                // PairingStore.decodeBytes and passed by position in the
                                                                // key order BridgeCallbacks writes them, so renaming
                                                                // or reordering keys there must be mirrored here.
                                                                // Anything thrown by decode or createPairRecord is
                                                                // caught below.
                                                                createFailure = PairRecordFactory.createPairRecord(property, property2, property3, PairingStore.decodeBytes(property4), PairingStore.decodeBytes(property5), PairingStore.decodeBytes(property6), PairingStore.decodeBytes(property7), PairingStore.decodeBytes(property8), PairingStore.decodeBytes(property9));
                                                            } catch (Throwable th) {
                                                                // The caught throwable goes to ResultKt.createFailure, and its
                                                                // result takes the record's place.
                                                                createFailure = ResultKt.createFailure(th);
                                                            }
                                                            // A result of type Result.Failure leaves lockdownPairRecord
                                                            // null, so a failed build returns null instead of
                                                            // throwing.
                                                            if (!(createFailure instanceof Result.Failure)) {
                                                                lockdownPairRecord = (LockdownPairRecord) createFailure;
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
                PairingStore pairingStore2 = this.supervisor.pairingStore;
                synchronized (pairingStore2.lock) {
                    try {
                        // Errors from exists or delete are caught and handed to ResultKt.createFailure instead
                        // of reaching the caller. A missing file is simply left alone.
                        if (pairingStore2.pairRecordFile.exists()) {
                            pairingStore2.pairRecordFile.delete();
                        }
                    } catch (Throwable th2) {
                        ResultKt.createFailure(th2);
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
