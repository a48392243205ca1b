/*
 * Chooses the local network interface the wireless session serves the iPhone on: every interface
 * that is up, not loopback, not the one to skip and not of an ignored kind (ContinuationLambda
 * kind 9) is ranked by DispatchingLambda kind 19 (hotspot > Wi-Fi Direct > Wi-Fi, private
 * addresses first), and the best one wins.
 */
package app.airplay;

import app.bridge.flow.ContinuationLambda;
import app.galdalio.DispatchingLambda;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class InterfaceSelector {
    // Cellular, tunnels, VPNs and virtual bridges never carry the iPhone.
    public static final List<String> ignoredPrefixes = Collections.unmodifiableList(Arrays.asList(
            "rmnet", "ccmni", "tun", "ppp", "ipsec", "dummy", "docker", "veth", "virbr"));

    private InterfaceSelector() {
    }

    // The best candidate, or null when no interface qualifies; skippedName may be null.
    public static InterfaceCandidate chooseInterface(String skippedName) throws SocketException {
        ContinuationLambda eligible = new ContinuationLambda(9, null, skippedName);
        DispatchingLambda rank = new DispatchingLambda(19, null);
        InterfaceCandidate best = null;
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!Boolean.TRUE.equals(eligible.invoke(networkInterface))) {
                continue;
            }
            InterfaceCandidate candidate = (InterfaceCandidate) rank.invoke(networkInterface);
            if (candidate != null && (best == null || candidate.score > best.score)) {
                best = candidate;
            }
        }
        return best;
    }
}
