/*
 * Holds a BulkTransport and a list of candidate chip addresses, and turns a map of per-address
 * errors into a list of MfiDiscoveryFailure records. discover reads the device version register
 * (0x00) at each candidate in turn and stops at the first that holds a known MFi coprocessor
 * version; a chip that is asleep NACKs, so each address is tried a few times.
 */
package app.register;

import com.evvelin.xcertplay.transport.BulkTransport;
import com.evvelin.xcertplay.transport.TransportException;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MfiDiscoverer {
    /**
     * Fixed candidates 16 and 17, shared by all instances; each instance builds its own addresses
     * list from them through toList.
     */
    public static final List candidateAddresses = CollectionsKt.listOf(new Integer[]{16, 17});
    /** Device version register. */
    public static final int REG_DEVICE_VERSION = 0x00;
    /** Device versions of the MFi coprocessors: 2.0B, 2.0C and 3.0. */
    public static final Set KNOWN_DEVICE_VERSIONS = Set.of(0x03, 0x05, 0x07);
    public static final int ATTEMPTS = 5;
    public static final long RETRY_DELAY_MS = 10;
    public final BulkTransport transport;
    public final List addresses;

    public MfiDiscoverer(BulkTransport bulkTransport) {
        this.transport = bulkTransport;
        this.addresses = kotlin.collections.CollectionsKt.toList(candidateAddresses);
    }

    /**
     * Entries come out in the LinkedHashMap's insertion order. Keys must be Integer and values
     * DiscoveryError, or the casts throw ClassCastException, and a null key throws on intValue. An
     * empty map gives an empty list.
     */
    public static ArrayList toFailures(LinkedHashMap errors) {
        Set entries = errors.entrySet();
        ArrayList failures = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            failures.add(new MfiDiscoveryFailure((Integer) entry.getKey(), (DiscoveryError) entry.getValue()));
        }
        return failures;
    }

    /**
     * Probes the candidates in order. interrupted is set when the thread was interrupted, and the
     * failures then cover only the addresses probed so far.
     */
    public MfiDiscoveryResult discover() {
        LinkedHashMap errors = new LinkedHashMap();
        for (Object candidate : this.addresses) {
            int address = (Integer) candidate;
            AddressOutcome outcome;
            try {
                outcome = probe(address);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new MfiDiscoveryResult(null, toFailures(errors), true);
            }
            if (outcome instanceof AddressSuccess) {
                MfiDiscoveredChip chip = new MfiDiscoveredChip(address, address << 1, (address << 1) | 1, ((AddressSuccess) outcome).value);
                return new MfiDiscoveryResult(chip, toFailures(errors), false);
            }
            errors.put(address, outcome);
        }
        return new MfiDiscoveryResult(null, toFailures(errors), false);
    }

    /** Writes the register pointer 0x00, then reads one byte: the device version. */
    public AddressOutcome probe(int address) throws InterruptedException {
        if (address < 0 || address > 127) {
            return new InvalidCandidateAddress(address);
        }
        TransportException last = null;
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            try {
                this.transport.transfer(address, 0, new byte[]{REG_DEVICE_VERSION});
                byte[] response = this.transport.transfer(address, 1, new byte[0]);
                if (response.length != 1) {
                    return new UnexpectedResponseLength(1, response.length);
                }
                int version = response[0] & 0xff;
                if (!KNOWN_DEVICE_VERSIONS.contains(version)) {
                    return new InvalidDeviceVersion(version);
                }
                return new AddressSuccess(version);
            } catch (TransportException e) {
                last = e;
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedException();
                }
                Thread.sleep(RETRY_DELAY_MS);
            }
        }
        return new TransportFailure(last);
    }

    /** One line for the status text, e.g. "0x10: InvalidDeviceVersion(actual=1); 0x11: ...". */
    public static String describe(List failures) {
        if (failures.isEmpty()) {
            return "no candidate address";
        }
        StringBuilder text = new StringBuilder();
        for (Object item : failures) {
            MfiDiscoveryFailure failure = (MfiDiscoveryFailure) item;
            if (text.length() > 0) {
                text.append("; ");
            }
            text.append("0x").append(Integer.toHexString(failure.address7Bit)).append(": ").append(failure.error);
        }
        return text.toString();
    }
}
