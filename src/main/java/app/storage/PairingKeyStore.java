/*
 * The AirPlay pairing key store: the public key of each paired controller by its pairing id.
 * Each put hands a copy of all entries to onChange, which BridgeController wires to StoreLambda 5
 * so the store is saved to PairingStore.pairingsFile.
 */
package app.storage;

import kotlin.jvm.functions.Function1;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PairingKeyStore {
    public final Function1 onChange;
    private final LinkedHashMap<String, byte[]> keys = new LinkedHashMap<>();

    public PairingKeyStore(Function1 onChange) {
        this.onChange = onChange;
    }

    public final void put(String id, byte[] publicKey) {
        LinkedHashMap<String, byte[]> snapshot = new LinkedHashMap<>();
        synchronized (keys) {
            keys.put(id, Arrays.copyOf(publicKey, publicKey.length));
            for (Map.Entry<String, byte[]> entry : keys.entrySet()) {
                snapshot.put(entry.getKey(), Arrays.copyOf(entry.getValue(), entry.getValue().length));
            }
        }
        onChange.invoke(snapshot);
    }

    /* The stored key of a controller, or null when it never paired. */
    public final byte[] get(String id) {
        synchronized (keys) {
            byte[] key = keys.get(id);
            return key == null ? null : Arrays.copyOf(key, key.length);
        }
    }
}
