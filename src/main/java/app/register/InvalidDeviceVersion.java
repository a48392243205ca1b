/*
 * A DiscoveryError that records the device version actually read. Two errors are equal exactly
 * when those ints match, and the hash is the int itself.
 */
package app.register;

public final class InvalidDeviceVersion extends DiscoveryError {
    public final int actual;

    public InvalidDeviceVersion(int actual) {
        this.actual = actual;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects both null and the other DiscoveryError subclasses, because instanceof is false
        // for them.
        if (!(obj instanceof InvalidDeviceVersion)) {
            return false;
        }
        InvalidDeviceVersion invalidDeviceVersion = (InvalidDeviceVersion) obj;
        return this.actual == invalidDeviceVersion.actual;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.actual);
    }

    @Override
    public final String toString() {
        return new StringBuilder("InvalidDeviceVersion(actual=").append(this.actual).append(")").toString();
    }
}
