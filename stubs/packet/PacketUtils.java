/* Stands in for kotlin.text.StringsKt.encodeToByteArray under the name packet.PacketUtils. */
package packet;

import kotlin.text.StringsKt;

public final class PacketUtils {
    private PacketUtils() {
    }

    /** StringsKt.encodeToByteArray: the string as UTF-8 bytes. */
    public static byte[] toByteArray(String text) {
        return StringsKt.encodeToByteArray(text);
    }
}
