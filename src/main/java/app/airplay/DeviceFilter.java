/*
 * Decides by vendor and product id whether a USB device belongs to a USB host object (the CH341
 * adapter's or the iPhone's); the permission and attach receivers drop every other device.
 */
package app.airplay;

public interface DeviceFilter {
    boolean matches(int vendorId, int productId);
}
