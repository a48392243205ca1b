/*
 * Holds fixed HID report descriptors for three virtual input devices and builds the ordered
 * property map that describes one such device. The descriptors are written as int literals and
 * converted through toBytes once, when the class loads. buildDeviceProperties then pairs a
 * descriptor with a name and a numeric id.
 */
package airplay.rtsp;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public abstract class HidDeviceProperties {
    // HID report descriptors for the virtual input devices.
    public static final byte[] controllerDescriptor;
    public static final byte[] consumerDescriptor;
    public static final byte[] telephonyDescriptor;

    static {
        // These arrays are public and mutable, so writing into one changes it for every later
        // caller.
        controllerDescriptor = toBytes(5, 1, 9, 8, 161, 1, 5, 9, 9, 1, 21, 0, 37, 1, 117, 1, 149, 1, 129, 2, 5, 12, 10, 35, 2, 10, 36, 2, 149, 2, 129, 2, 149, 5, 129, 1, 5, 1, 9, 1, 161, 0, 9, 48, 9, 49, 21, 129, 37, 127, 117, 8, 149, 2, 129, 2, 192, 9, 56, 21, 129, 37, 127, 117, 8, 149, 1, 129, 6, 192);
        consumerDescriptor = toBytes(5, 12, 9, 1, 161, 1, 21, 0, 37, 6, 5, 12, 10, 0, 0, 10, 176, 0, 10, 177, 0, 10, 205, 0, 10, 181, 0, 10, 182, 0, 10, 158, 2, 117, 8, 149, 1, 129, 0, 192);
        telephonyDescriptor = toBytes(5, 11, 9, 7, 161, 1, 21, 0, 37, 17, 5, 11, 9, 0, 9, 32, 9, 33, 9, 38, 9, 47, 9, 176, 9, 177, 9, 178, 9, 179, 9, 180, 9, 181, 9, 182, 9, 183, 9, 184, 9, 185, 9, 186, 9, 187, 5, 7, 9, 42, 117, 8, 149, 1, 129, 0, 192);
    }

    public static byte[] toBytes(int... values) {
        int length = values.length;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Keeps only the low eight bits, so a literal such as 161 is stored as the signed byte
            // -95 with the same bit pattern, and values over 255 wrap.
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    public static LinkedHashMap buildDeviceProperties(String name, int id, byte[] descriptor) {
        CharsKt.checkRadix(16);
        // The id becomes lowercase hexadecimal, e.g. 26 gives "1a" and -26 gives "-1a".
        String uuid = Integer.toString(id, 16);
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        // The returned map keeps the pairs' insertion order. The product, vendor and country
        // numbers and displayUUID are the same for every device; only uuid, name and hidDescriptor
        // differ.
        return MapsKt.linkedMapOf(new Pair[]{new Pair("hidProductID", 1L), new Pair("hidVendorID", 2L), new Pair("hidCountryCode", 0L), new Pair("uuid", uuid), new Pair("name", name), new Pair("displayUUID", "b7e6c5a0-1111-4000-8000-000000000001"), new Pair("hidDescriptor", descriptor)});
    }
}
