/*
 * Callback of the AirPlay pairing key store (app.storage.PairingKeyStore). Kind 5 saves every entry,
 * Base64-encoded, to PairingStore.pairingsFile under the store lock, unless the entries are the
 * ones BridgeController is still loading from that file.
 */
package app.galdalio;

import app.carplay.bridge.PairingStore;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.Map;
import java.util.Properties;

import kotlin.jvm.internal.Ref;

public final class StoreLambda implements Function1<Object, Object> {
    public final int kind;
    public final Object loadingFlag;
    public final Object pairingStore;

    public StoreLambda(int kind, Object loadingFlag, Object pairingStore) {
        this.kind = kind;
        this.loadingFlag = loadingFlag;
        this.pairingStore = pairingStore;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kind 5 is the only kind.
        Ref.BooleanRef loading = (Ref.BooleanRef) loadingFlag;
        PairingStore store = (PairingStore) pairingStore;
        Map<?, ?> entries = (Map<?, ?>) arg;
        if (loading.element) {
            return kotlin.Unit.INSTANCE;
        }
        synchronized (store.lock) {
            File dir = store.directory;
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            Properties properties = new Properties();
            for (Map.Entry<?, ?> entry : entries.entrySet()) {
                properties.setProperty((String) entry.getKey(), PairingStore.encodeBytes((byte[]) entry.getValue()));
            }
            PairingStore.saveProperties(store.pairingsFile, properties);
        }
        return kotlin.Unit.INSTANCE;
    }
}
