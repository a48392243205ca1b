/* Stands in for ResultKt.createFailure (runCatching) under the name app.packets.PacketUtils, and the hex dump used for log lines. */
package app.packets;

public final class PacketUtils {
    private PacketUtils() {
    }

    /** ResultKt.createFailure */
    public static Object failure(Throwable exception) {
        return n2.a_2.v(exception);
    }

    /** The bytes as lowercase hex, two digits each, no separator. */
    public static String toHex(byte[] bytes) {
        return util.PacketUtils.toHex(bytes);
    }
}
