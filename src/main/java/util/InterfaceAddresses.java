/*
 * The address a network interface is reached at, for the interface list the wireless session offers.
 */
package util;

public final class InterfaceAddresses {
    private InterfaceAddresses() {
    }

    /** The address an interface is reached at: its first IPv4 address that is not loopback, else its first other
     * non-loopback address (IPv6 link-local ones take the interface index as scope), else null. */
    public static java.net.InetAddress preferredAddress(int interfaceIndex, java.util.List<? extends java.net.InetAddress> addresses) {
        for (java.net.InetAddress address : addresses) {
            if (address instanceof java.net.Inet4Address && !address.isLoopbackAddress()) {
                return address;
            }
        }
        for (java.net.InetAddress address : addresses) {
            if (!address.isLoopbackAddress()) {
                if (address instanceof java.net.Inet6Address && address.isLinkLocalAddress()
                        && ((java.net.Inet6Address) address).getScopeId() == 0) {
                    try {
                        return java.net.Inet6Address.getByAddress(null, address.getAddress(), interfaceIndex);
                    } catch (java.net.UnknownHostException e) {
                        return address;
                    }
                }
                return address;
            }
        }
        return null;
    }
}
