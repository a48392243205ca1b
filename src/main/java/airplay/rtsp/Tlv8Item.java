/*
 * Holds one TLV8 entry, an integer type tag and its value bytes, stored exactly as passed to the
 * constructor.
 */
package airplay.rtsp;

import java.util.Arrays;

public final class Tlv8Item {
    public final int type;
    public final byte[] value;

    public Tlv8Item(int type, byte[] value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Tlv8Item)) {
            return false;
        }
        Tlv8Item other = (Tlv8Item) o;
        return type == other.type && Arrays.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // The hash combines the type with the contents of value, so two items with equal bytes
        // hash alike.
        int result = Integer.hashCode(type) * 31;
        return Arrays.hashCode(value) + result;
    }

    @Override
    public String toString() {
        return "Tlv8Item(type=" + type + ", value=" + Arrays.toString(value) + ")";
    }
}
