/*
 * A USB vendor/product id pair with value equality, as the CH341 device list and its selector hold
 * it.
 */
package com.evvelin.xcertplay.transport;

public final class VendorProductId {
    public final int vendorId;
    public final int productId;

    public VendorProductId(int vendorId, int productId) {
        this.vendorId = vendorId;
        this.productId = productId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VendorProductId)) {
            return false;
        }
        VendorProductId other = (VendorProductId) obj;
        return this.vendorId == other.vendorId && this.productId == other.productId;
    }

    public int hashCode() {
        return Integer.hashCode(this.vendorId) * 31 + Integer.hashCode(this.productId);
    }

    public String toString() {
        return String.format("%04x:%04x", this.vendorId, this.productId);
    }
}
