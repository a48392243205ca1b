/* Stands in for androidx.compose.ui.unit Int.sp (R8-merged statics: y). */
package a;

public final class a_2 {
    /** The bitmap, its canvas and the draw scope that selection-handle images are drawn with, kept across calls. */
    public static j0.d_2 a_3;
    public static j0.a_2 b;
    public static l0.b_2 c;
    private a_2() {
    }

    /** The address an interface is reached at: its first IPv4 address that is not loopback, else its first other
     * non-loopback address (IPv6 link-local ones take the interface index as scope), else null. */
    public static java.net.InetAddress W(int interfaceIndex, java.util.List<? extends java.net.InetAddress> addresses) {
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

    public static long y(int value) {
        return compose.host.Ui.sp(value);
    }
}
