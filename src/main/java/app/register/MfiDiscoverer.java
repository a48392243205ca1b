/*
 * Holds a BulkTransport and a list of candidate chip addresses, and turns a map of per-address
 * errors into a list of MfiDiscoveryFailure records.
 */
package app.register;

import com.evvelin.xcertplay.transport.BulkTransport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MfiDiscoverer {
    /**
     * Fixed candidates 16 and 17, shared by all instances; each instance builds its own addresses
     * list from them through H0.
     */
    public static final List candidateAddresses = n2.a_2.N(new Integer[]{16, 17});
    public final BulkTransport transport;
    public final List addresses;

    public MfiDiscoverer(BulkTransport bulkTransport) {
        this.transport = bulkTransport;
        this.addresses = Y1.n_2.H0(candidateAddresses);
    }

    /**
     * Entries come out in the LinkedHashMap's insertion order. Keys must be Integer and values
     * DiscoveryError, or the casts throw ClassCastException, and a null key throws on intValue. An
     * empty map gives an empty list.
     */
    public static ArrayList toFailures(LinkedHashMap linkedHashMap) {
        Set entrySet = linkedHashMap.entrySet();
        Iterable iterable = entrySet;
        ArrayList arrayList = new ArrayList(Y1.o_2.i0(iterable));
        for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            Object key = entry.getKey();
            Integer num = (Integer) key;
            Object value = entry.getValue();
            arrayList.add(new MfiDiscoveryFailure(num.intValue(), (DiscoveryError) value));
        }
        return arrayList;
    }
}
