/*
 * Immutable record of one discovered chip: its 7-bit address, its 8-bit write and read addresses,
 * and a device version. Equality, hashing and text all use the four fields.
 */
package app.register;

public final class MfiDiscoveredChip {
    public final int address7Bit;
    public final int deviceVersion;
    public final int readAddress8Bit;
    public final int writeAddress8Bit;

    /**
     * Parameters run address7Bit, writeAddress8Bit, readAddress8Bit, deviceVersion, which is not
     * the field declaration order, so positional callers must follow this signature.
     */
    public MfiDiscoveredChip(int address7Bit, int writeAddress8Bit, int readAddress8Bit, int deviceVersion) {
        this.address7Bit = address7Bit;
        this.writeAddress8Bit = writeAddress8Bit;
        this.readAddress8Bit = readAddress8Bit;
        this.deviceVersion = deviceVersion;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MfiDiscoveredChip)) {
            return false;
        }
        MfiDiscoveredChip mfiDiscoveredChip = (MfiDiscoveredChip) obj;
        // All four ints must match; comparing address7Bit first lets a different address end the
        // check early.
        return this.address7Bit == mfiDiscoveredChip.address7Bit && this.writeAddress8Bit == mfiDiscoveredChip.writeAddress8Bit && this.readAddress8Bit == mfiDiscoveredChip.readAddress8Bit && this.deviceVersion == mfiDiscoveredChip.deviceVersion;
    }

    public final int hashCode() {
        // Hashes the same four fields that equals compares, so chips that compare equal also hash
        // equal. address7Bit goes in first, multiplied by 31.
        return Integer.hashCode(this.deviceVersion) + ((Integer.hashCode(this.address7Bit) * 31 + Integer.hashCode(this.writeAddress8Bit)) * 31 + Integer.hashCode(this.readAddress8Bit)) * 31;
    }

    public final String toString() {
        return new StringBuilder("MfiDiscoveredChip(address7Bit=").append(this.address7Bit).append(", writeAddress8Bit=")
                .append(this.writeAddress8Bit).append(", readAddress8Bit=").append(this.readAddress8Bit).append(", deviceVersion=").append(this.deviceVersion).append(")").toString();
    }
}
