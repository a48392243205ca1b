/*
 * Binary property list ("bplist00") codec for AirPlay message bodies. encode writes maps, lists,
 * strings, whole numbers, doubles, booleans and byte arrays; decode reads them back as
 * LinkedHashMap, ArrayList, String, Long, Double, Boolean and byte[]. Objects are not shared, so
 * every value is written once where it occurs.
 */
package airplay.rtsp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Encodes a Java value tree into a binary property list and decodes one back. encode first counts
 * the tree's objects to fix the width of object references (1, 2 or 4 bytes). add then walks the
 * tree depth-first, filling one slot per object in the objects list. The header, every object in
 * slot order, an offset table and the 32-byte trailer follow. decode checks the trailer, loads the
 * offset table and lets Reader follow references recursively from the top object. An instance
 * exists only for one encode call, because objects and refSize are per-call state.
 */
public final class BinaryPlist {
    public static final String CONTENT_TYPE = "application/x-apple-binary-plist";

    /**
     * Serialized bytes of each object, indexed by its reference number. A container's slot is
     * reserved before its children are added and is filled only once their references are known.
     */
    private final List<byte[]> objects = new ArrayList<>();
    /**
     * Width of every reference written inside arrays and dictionaries. It is fixed before add runs
     * because container bytes embed these references directly.
     */
    private int refSize;

    private BinaryPlist() {
    }

    public static byte[] encode(Object root) {
        BinaryPlist plist = new BinaryPlist();
        // Example: a map with two string values counts 1 + (1 + 1) + (1 + 1) = 5, so references
        // take 1 byte. The count is never below the number of slots add creates, so every index
        // fits the chosen width.
        int count = countObjects(root);
        plist.refSize = count < 256 ? 1 : count < 65536 ? 2 : 4;
        plist.add(root);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("bplist00".getBytes(StandardCharsets.US_ASCII));
        long[] offsets = new long[plist.objects.size()];
        for (int i = 0; i < offsets.length; i++) {
            // Each offset is the output size just before that object is written, so slot 0 starts
            // at 8, right after the magic.
            offsets[i] = out.size();
            out.writeBytes(plist.objects.get(i));
        }
        long tableOffset = out.size();
        // Every offset is smaller than tableOffset, so tableOffset decides the width. For example,
        // 300 bytes of header and objects need 2-byte offsets.
        int offsetSize = tableOffset < 256 ? 1 : tableOffset < 65536 ? 2 : 4;
        for (long offset : offsets) {
            writeSized(out, offset, offsetSize);
        }
        // Trailer: six unused bytes, offset and reference sizes, object count, top object, table offset.
        out.writeBytes(new byte[6]);
        out.write(offsetSize);
        out.write(plist.refSize);
        // Object count, then the top object. The top object is 0 because add(root) reserves slot 0
        // before anything else.
        writeSized(out, offsets.length, 8);
        writeSized(out, 0, 8);
        writeSized(out, tableOffset, 8);
        return out.toByteArray();
    }

    /**
     * Each value counts 1. Each map entry adds 1 for its key plus its value's count. Lists and
     * arrays add their items' counts. Values that add later turns into text still count 1, because
     * they take one slot either way.
     */
    private static int countObjects(Object value) {
        int count = 1;
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                count += 1 + countObjects(entry.getValue());
            }
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                count += countObjects(item);
            }
        } else if (value instanceof Object[]) {
            for (Object item : (Object[]) value) {
                count += countObjects(item);
            }
        }
        return count;
    }

    // Adds value and its children, returning the index of value in the object table.
    private int add(Object value) {
        int index = objects.size();
        // Reserving the slot first gives the parent a lower index than its children and makes the
        // root index 0. The placeholder is replaced below once the bytes are known.
        objects.add(null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (value == null) {
            out.write(0x00);
        } else if (value instanceof Boolean) {
            // Marker 0x09 is true and 0x08 is false; decode maps type 0 with any other low nibble
            // to null.
            out.write((Boolean) value ? 0x09 : 0x08);
        } else if (value instanceof Double || value instanceof Float) {
            // Floats are widened, so every real is written as an 8-byte double under marker 0x23.
            out.write(0x23);
            writeSized(out, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof Number) {
            long v = ((Number) value).longValue();
            // The smallest unsigned width that holds the value is chosen, so 300 becomes 0x11 0x01
            // 0x2C. Negative values fall through to the 8-byte form as two's complement, which
            // decode's 8-byte read restores as the same long.
            if (v >= 0 && v < 256) {
                out.write(0x10);
                writeSized(out, v, 1);
            } else if (v >= 0 && v < 65536) {
                out.write(0x11);
                writeSized(out, v, 2);
            } else if (v >= 0 && v < 4294967296L) {
                out.write(0x12);
                writeSized(out, v, 4);
            } else {
                out.write(0x13);
                writeSized(out, v, 8);
            }
        } else if (value instanceof byte[]) {
            byte[] data = (byte[]) value;
            writeMarker(out, 0x40, data.length);
            out.writeBytes(data);
        } else if (value instanceof CharSequence) {
            String text = value.toString();
            // A single character above 0x7f switches the whole string to UTF-16.
            boolean ascii = true;
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) > 0x7f) {
                    ascii = false;
                    break;
                }
            }
            if (ascii) {
                writeMarker(out, 0x50, text.length());
                out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
            } else {
                // The length counts UTF-16 code units, which is text.length(); decode reads twice
                // that many bytes.
                writeMarker(out, 0x60, text.length());
                out.writeBytes(text.getBytes(StandardCharsets.UTF_16BE));
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            List<Integer> keys = new ArrayList<>();
            List<Integer> values = new ArrayList<>();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // Keys are stored as their String.valueOf form, so a null key becomes the text
                // "null". Each key is added, then that entry's whole value subtree, before the
                // next key.
                keys.add(add(String.valueOf(entry.getKey())));
                values.add(add(entry.getValue()));
            }
            // Dictionary layout: marker with entry count, every key reference, then every value
            // reference in the same order.
            writeMarker(out, 0xD0, map.size());
            for (int ref : keys) writeSized(out, ref, refSize);
            for (int ref : values) writeSized(out, ref, refSize);
        } else if (value instanceof Collection || value instanceof Object[]) {
            Collection<?> items = value instanceof Object[] ? java.util.Arrays.asList((Object[]) value) : (Collection<?>) value;
            List<Integer> refs = new ArrayList<>();
            for (Object item : items) refs.add(add(item));
            writeMarker(out, 0xA0, refs.size());
            for (int ref : refs) writeSized(out, ref, refSize);
        } else {
            // Anything else travels as its text form.
            objects.remove(index);
            return add(value.toString());
        }
        objects.set(index, out.toByteArray());
        return index;
    }

    /**
     * Lengths below 15 fit in the marker's low nibble. Longer ones set the nibble to 0xF and
     * follow it with an integer object of 1, 2 or 4 bytes. For example, a 20-character ASCII
     * string starts 0x5F 0x10 0x14.
     */
    private static void writeMarker(ByteArrayOutputStream out, int type, int length) {
        if (length < 15) {
            out.write(type | length);
        } else {
            out.write(type | 0x0F);
            if (length < 256) {
                out.write(0x10);
                writeSized(out, length, 1);
            } else if (length < 65536) {
                out.write(0x11);
                writeSized(out, length, 2);
            } else {
                out.write(0x12);
                writeSized(out, length, 4);
            }
        }
    }

    private static void writeSized(ByteArrayOutputStream out, long value, int size) {
        // Writes the low size bytes of value, most significant first; higher bytes are dropped.
        for (int i = size - 1; i >= 0; i--) {
            out.write((int) (value >>> (8 * i)) & 0xff);
        }
    }

    public static Object decode(byte[] data) throws IOException {
        // 40 bytes is the smallest possible file: the 8-byte magic plus the 32-byte trailer.
        if (data.length < 40 || !new String(data, 0, 8, StandardCharsets.US_ASCII).equals("bplist00")) {
            throw new IOException("not a binary plist");
        }
        int trailer = data.length - 32;
        int offsetSize = data[trailer + 6] & 0xff;
        int refSize = data[trailer + 7] & 0xff;
        int count = (int) readSized(data, trailer + 8, 8);
        int top = (int) readSized(data, trailer + 16, 8);
        int tableOffset = (int) readSized(data, trailer + 24, 8);
        // Sizes must be 1 to 8 bytes and the whole offset table must lie between the magic and the
        // trailer; otherwise decoding stops before any table read.
        if (offsetSize < 1 || offsetSize > 8 || refSize < 1 || refSize > 8 || count < 1
                || tableOffset < 8 || (long) tableOffset + (long) count * offsetSize > trailer) {
            throw new IOException("bad binary plist trailer");
        }
        int[] offsets = new int[count];
        for (int i = 0; i < count; i++) {
            offsets[i] = (int) readSized(data, tableOffset + i * offsetSize, offsetSize);
        }
        // Decoding starts from the trailer's top reference at depth 0.
        return new Reader(data, offsets, refSize).read(top, 0);
    }

    /**
     * Checks bounds first, then builds the value big-endian; size 8 fills the whole long.
     */
    private static long readSized(byte[] data, int offset, int size) throws IOException {
        if (offset < 0 || offset + size > data.length) {
            throw new IOException("binary plist truncated");
        }
        long value = 0;
        for (int i = 0; i < size; i++) {
            value = (value << 8) | (data[offset + i] & 0xff);
        }
        return value;
    }

    private static final class Reader {
        final byte[] data;
        final int[] offsets;
        final int refSize;

        Reader(byte[] data, int[] offsets, int refSize) {
            this.data = data;
            this.offsets = offsets;
            this.refSize = refSize;
        }

        /**
         * Each nested array element or dictionary entry raises depth. The limit of 64 bounds
         * recursion even when references point back to an enclosing object.
         */
        Object read(int ref, int depth) throws IOException {
            if (ref < 0 || ref >= offsets.length || depth > 64) {
                throw new IOException("bad binary plist reference");
            }
            int pos = offsets[ref];
            int marker = data[pos] & 0xff;
            // The high nibble picks the object type; the low nibble is a size exponent or an
            // inline length.
            int type = marker >> 4;
            int info = marker & 0x0f;
            switch (type) {
                case 0x0:
                    return info == 0x08 ? Boolean.FALSE : info == 0x09 ? Boolean.TRUE : null;
                case 0x1: {
                    // info 0 to 3 gives 1, 2, 4 or 8 bytes; widths below 8 come back as unsigned
                    // values in a Long.
                    int size = 1 << info;
                    long value = readSized(data, pos + 1, size);
                    return value;
                }
                case 0x2: {
                    int size = 1 << info;
                    long bits = readSized(data, pos + 1, size);
                    // A 4-byte real is read as a float and widened, so callers always get a
                    // Double.
                    return size == 4 ? (double) Float.intBitsToFloat((int) bits) : Double.longBitsToDouble(bits);
                }
                case 0x4: {
                    int[] lengthAndStart = length(pos, info);
                    return slice(lengthAndStart[1], lengthAndStart[0]);
                }
                case 0x5: {
                    int[] lengthAndStart = length(pos, info);
                    return new String(slice(lengthAndStart[1], lengthAndStart[0]), StandardCharsets.US_ASCII);
                }
                case 0x6: {
                    int[] lengthAndStart = length(pos, info);
                    // The length is in UTF-16 code units, so the slice is twice as many bytes.
                    return new String(slice(lengthAndStart[1], lengthAndStart[0] * 2), StandardCharsets.UTF_16BE);
                }
                case 0xA: {
                    int[] lengthAndStart = length(pos, info);
                    ArrayList<Object> list = new ArrayList<>(lengthAndStart[0]);
                    for (int i = 0; i < lengthAndStart[0]; i++) {
                        // Element i's reference sits at start + i * refSize.
                        list.add(read((int) readSized(data, lengthAndStart[1] + i * refSize, refSize), depth + 1));
                    }
                    return list;
                }
                case 0xD: {
                    int[] lengthAndStart = length(pos, info);
                    int n = lengthAndStart[0];
                    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                    for (int i = 0; i < n; i++) {
                        // All keys come first, then all values. With n = 2 and 1-byte references,
                        // the keys are at start and start + 1 and the values at start + 2 and
                        // start + 3.
                        Object key = read((int) readSized(data, lengthAndStart[1] + i * refSize, refSize), depth + 1);
                        Object value = read((int) readSized(data, lengthAndStart[1] + (n + i) * refSize, refSize), depth + 1);
                        map.put(String.valueOf(key), value);
                    }
                    return map;
                }
                default:
                    // Any other type, such as dates or sets, is rejected with its marker in hex.
                    throw new IOException("unsupported binary plist object 0x" + Integer.toHexString(marker));
            }
        }

        // Returns {length, start of content} for a marker whose low nibble may say "length follows".
        int[] length(int pos, int info) throws IOException {
            if (info != 0x0f) {
                return new int[]{info, pos + 1};
            }
            // The low nibble of the following integer marker is the exponent of its byte width.
            int intMarker = data[pos + 1] & 0xff;
            int size = 1 << (intMarker & 0x0f);
            long length = readSized(data, pos + 2, size);
            // A length larger than the whole buffer is rejected before it is narrowed to int.
            if (length > data.length) {
                throw new IOException("binary plist length too large");
            }
            return new int[]{(int) length, pos + 2 + size};
        }

        byte[] slice(int start, int length) throws IOException {
            // Checks that the requested bytes lie inside the buffer before copying them out.
            if (start + length > data.length) {
                throw new IOException("binary plist truncated");
            }
            return java.util.Arrays.copyOfRange(data, start, start + length);
        }
    }
}
