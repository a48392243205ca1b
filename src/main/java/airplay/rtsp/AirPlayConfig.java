/*
 * Holds the receiver's identity and display settings. Some settings are not stored as fields but
 * are fixed: cluster is null, rightHandDrive is false, port is 7000, entertainmentSampleRate is
 * 48000, hevc is true and microphone is false. Those constants are still folded into hashCode and
 * printed by toString, in field order. equals and hashCode call methods on the string, display and
 * icons fields, so those fields must be non-null.
 */
package airplay.rtsp;

import java.util.List;
import java.util.Objects;

public final class AirPlayConfig {
    public final String deviceName;
    public final String deviceId;
    public final String btMac;
    public final String sourceVersion;
    public final AirPlayDisplayConfig main;
    public final boolean disableAudioOutput;
    public final boolean wirelessAudio;
    public final String manufacturer;
    public final String model;
    public final String oemLabel;
    public final List<?> icons;

    public AirPlayConfig(String deviceName, String deviceId,
                        String btMac, String sourceVersion,
                        AirPlayDisplayConfig main, boolean disableAudioOutput,
                        boolean wirelessAudio, String manufacturer,
                        String model, String oemLabel,
                        List<?> icons) {
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.btMac = btMac;
        this.sourceVersion = sourceVersion;
        this.main = main;
        this.disableAudioOutput = disableAudioOutput;
        this.wirelessAudio = wirelessAudio;
        this.manufacturer = manufacturer;
        this.model = model;
        this.oemLabel = oemLabel;
        this.icons = icons;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AirPlayConfig)) {
            return false;
        }
        AirPlayConfig other = (AirPlayConfig) o;
        // Every field except icons is dereferenced here, so a null in any of them throws. Only
        // icons is compared null-safely.
        return deviceName.equals(other.deviceName) && deviceId.equals(other.deviceId)
                && btMac.equals(other.btMac) && sourceVersion.equals(other.sourceVersion)
                && main.equals(other.main) && disableAudioOutput == other.disableAudioOutput
                && wirelessAudio == other.wirelessAudio && manufacturer.equals(other.manufacturer)
                && model.equals(other.model) && oemLabel.equals(other.oemLabel)
                && Objects.equals(icons, other.icons);
    }

    @Override
    public int hashCode() {
        // The hash follows the same order as toString, including the constant settings, so each
        // listed setting moves the result.
        int result = deviceName.hashCode();
        result = result * 31 + deviceId.hashCode();
        result = result * 31 + btMac.hashCode();
        result = result * 31 + sourceVersion.hashCode();
        result = result * 31 + main.hashCode();
        // cluster is always null
        result = result * 31;
        // fixed values: rightHandDrive, port, entertainmentSampleRate, hevc
        result = result * 31 + Boolean.hashCode(false);
        result = result * 31 + Integer.hashCode(7000);
        result = result * 31 + Integer.hashCode(48000);
        result = result * 31 + Boolean.hashCode(true);
        result = result * 31 + Boolean.hashCode(disableAudioOutput);
        // microphone is always false
        result = result * 31 + Boolean.hashCode(false);
        result = result * 31 + Boolean.hashCode(wirelessAudio);
        result = result * 31 + manufacturer.hashCode();
        result = result * 31 + model.hashCode();
        result = result * 31 + oemLabel.hashCode();
        // Unlike equals, this dereferences icons, so a null icons list fails here.
        return result * 31 + icons.hashCode();
    }

    @Override
    public String toString() {
        // The constant settings appear as literal text, so they print the same for every instance.
        return "AirPlayConfig(deviceName=" + deviceName + ", deviceId=" + deviceId + ", btMac=" + btMac
                + ", sourceVersion=" + sourceVersion + ", main=" + main
                + ", cluster=null, rightHandDrive=false, port=7000, entertainmentSampleRate=48000, hevc=true, disableAudioOutput="
                + disableAudioOutput + ", microphone=false, wirelessAudio=" + wirelessAudio + ", manufacturer="
                + manufacturer + ", model=" + model + ", oemLabel=" + oemLabel + ", icons=" + icons + ")";
    }
}
