/*
 * Device filter of the CH341 USB host object: accepts the vendor/product pairs of the session's
 * CH341 device list.
 */
package com.evvelin.xcertplay.transport;

import app.airplay.DeviceFilter;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Ch341DeviceSelector implements DeviceFilter {
    public final Set<VendorProductId> supportedDevices;

    public Ch341DeviceSelector(Collection<VendorProductId> devices) {
        this.supportedDevices = new LinkedHashSet<>(devices);
    }

    @Override
    public boolean matches(int vendorId, int productId) {
        return this.supportedDevices.contains(new VendorProductId(vendorId, productId));
    }

    public String toString() {
        return "Ch341DeviceSelector(" + this.supportedDevices + ")";
    }
}
