/*
 * Static helpers for parsing media byte buffers: reading optional integer keys from a MediaFormat,
 * splitting 16-bit length-prefixed units into separate arrays, and decoding a 4-byte big-endian
 * integer.
 */
package app.carplay.media;

import android.media.MediaFormat;
import kotlin.collections.ArraysKt;

import java.util.ArrayList;

public abstract class BufferUtils {
    public static final byte[] START_CODE = {0, 0, 0, 1}; // 0x00000001

    /**
     * Returns null both when the key is absent and when getInteger throws, so callers cannot tell
     * a missing key from an unreadable one.
     */
    public static final Integer getIntegerOrNull(MediaFormat format, String key) {
        if (format.containsKey(key)) {
            try {
                return format.getInteger(key);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    // Splits up to count units, each prefixed by a 16-bit big-endian length
    public static ArrayList<byte[]> splitLengthPrefixed(int start, int count, byte[] data) {
        ArrayList<byte[]> units = new ArrayList<>(count);
        int index = start;
        int found = 0;
        while (found < count) {
            int payload = index + 2;
            if (payload > data.length) {
                break;
            }
            found++;
            int length = (data[index] & 0xFF) << 8 | (data[index + 1] & 0xFF);
            int end = payload + length;
            // A truncated header or body ends the scan quietly; e.g. bytes 0,2,A,B,0,5,C with
            // count 3 yield only [A,B].
            if (end > data.length) {
                break;
            }
            units.add(ArraysKt.copyOfRange(data, payload, end));
            index = end;
        }
        return units;
    }

    /**
     * The caller must keep offset+3 inside data; e.g. bytes 0,0,1,0 give 256, and a first byte of
     * 0x80 or more gives a negative int.
     */
    public static int readBigEndianInt(int offset, byte[] data) {
        return ((data[offset] & 0xFF) << 24) |
            ((data[offset + 1] & 0xFF) << 16) |
            ((data[offset + 2] & 0xFF) << 8) |
            (data[offset + 3] & 0xFF);
    }
}
