/*
 * The Wi-Fi Direct group that came up: its name, passphrase, frequency, interface and the owner's
 * (our) address on it.
 */
package app.airplay;

import java.net.InetAddress;

public final class P2pGroupResult {
    public final String networkName;
    public final String passphrase;
    public final Integer frequencyMHz;
    public final String interfaceName;
    public final InetAddress ownerAddress;

    public P2pGroupResult(String networkName, String passphrase, Integer frequencyMHz, String interfaceName, InetAddress ownerAddress) {
        this.networkName = networkName;
        this.passphrase = passphrase;
        this.frequencyMHz = frequencyMHz;
        this.interfaceName = interfaceName;
        this.ownerAddress = ownerAddress;
    }

    @Override
    public String toString() {
        return "P2pGroupResult(networkName=" + networkName + ", frequencyMHz=" + frequencyMHz + ", interface=" + interfaceName
                + ", owner=" + ownerAddress + ")";
    }
}
