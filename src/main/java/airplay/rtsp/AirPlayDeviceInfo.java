/*
 * Immutable value holding a device's name, identifier, Wi-Fi MAC and model, compared field by
 * field and printed with all four fields.
 */
package airplay.rtsp;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class AirPlayDeviceInfo {
    public final String deviceId;
    public final String model;
    public final String name;
    public final String wifiMac;

    public AirPlayDeviceInfo(String name, String deviceId, String wifiMac, String model) {
        this.name = name;
        this.deviceId = deviceId;
        this.wifiMac = wifiMac;
        this.model = model;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AirPlayDeviceInfo)) {
            return false;
        }
        AirPlayDeviceInfo airPlayDeviceInfo = (AirPlayDeviceInfo) other;
        if (!Intrinsics.areEqual(this.name, airPlayDeviceInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, airPlayDeviceInfo.deviceId) || !Intrinsics.areEqual(this.wifiMac, airPlayDeviceInfo.wifiMac) || !Intrinsics.areEqual(this.model, airPlayDeviceInfo.model)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds name, deviceId and wifiMac with multiplier 31, then
        // adds the model's hash. name and model are dereferenced directly, so both must be
        // non-null before the object is hashed, for example as a set member or map key.
        return this.model.hashCode() + ((this.name.hashCode() * 31 + Objects.hashCode(this.deviceId)) * 31 + Objects.hashCode(this.wifiMac)) * 31;
    }

    public final String toString() {
        return "AirPlayDeviceInfo(name=" + this.name + ", deviceId=" + this.deviceId + ", wifiMac=" + this.wifiMac + ", model=" + this.model + ")";
    }
}
