/*
 * One local network interface the wireless session could serve the iPhone on, with the address
 * to bind, its MAC (or null) and the rank DispatchingLambda kind 19 gave it (higher is better).
 */
package app.airplay;

import java.net.InetAddress;

public final class InterfaceCandidate {
    public final String name;
    public final InetAddress address;
    public final String macAddress;
    public final int score;

    public InterfaceCandidate(String name, InetAddress address, String macAddress, int score) {
        this.name = name;
        this.address = address;
        this.macAddress = macAddress;
        this.score = score;
    }

    @Override
    public String toString() {
        return "InterfaceCandidate(name=" + name + ", address=" + address.getHostAddress() + ", mac=" + macAddress + ", score=" + score + ")";
    }
}
