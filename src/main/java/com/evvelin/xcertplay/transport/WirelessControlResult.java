/*
 * Holds the outcome of a wireless control exchange. It records the terminal reason and the stage
 * reached, counts of forwarded frames, Wi-Fi configurations and CarPlay start sessions sent, and
 * two flags for notifications seen. All fields are final and set only by the constructor. equals
 * and hashCode use the same eight fields, so equal results always hash alike.
 */
package com.evvelin.xcertplay.transport;

public final class WirelessControlResult {
    public final ChannelEndReason terminal;
    public final HandshakeState stage;
    public final int forwardedFrames;
    public final int wifiConfigurationsSent;
    public final int carPlayStartSessionsSent;
    public final boolean transportNotificationSeen;
    public final int postTransportWiFiConfigurationsSent;
    public final boolean wirelessCarPlayAvailableSeen;

    /**
     * Stores each argument as given, without checking for null or negative counts.
     */
    public WirelessControlResult(
            ChannelEndReason terminal,
            HandshakeState stage,
            int forwardedFrames,
            int wifiConfigurationsSent,
            int carPlayStartSessionsSent,
            boolean transportNotificationSeen,
            int postTransportWiFiConfigurationsSent,
            boolean wirelessCarPlayAvailableSeen
    ) {
        this.terminal = terminal;
        this.stage = stage;
        this.forwardedFrames = forwardedFrames;
        this.wifiConfigurationsSent = wifiConfigurationsSent;
        this.carPlayStartSessionsSent = carPlayStartSessionsSent;
        this.transportNotificationSeen = transportNotificationSeen;
        this.postTransportWiFiConfigurationsSent = postTransportWiFiConfigurationsSent;
        this.wirelessCarPlayAvailableSeen = wirelessCarPlayAvailableSeen;
    }

    /**
     * terminal and stage are compared by identity with !=, so two results match only when they
     * hold the same instances.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WirelessControlResult)) {
            return false;
        }
        WirelessControlResult other = (WirelessControlResult) o;
        if (terminal != other.terminal) {
            return false;
        }
        if (stage != other.stage) {
            return false;
        }
        if (forwardedFrames != other.forwardedFrames) {
            return false;
        }
        if (wifiConfigurationsSent != other.wifiConfigurationsSent) {
            return false;
        }
        if (carPlayStartSessionsSent != other.carPlayStartSessionsSent) {
            return false;
        }
        if (transportNotificationSeen != other.transportNotificationSeen) {
            return false;
        }
        if (postTransportWiFiConfigurationsSent != other.postTransportWiFiConfigurationsSent) {
            return false;
        }
        return wirelessCarPlayAvailableSeen == other.wirelessCarPlayAvailableSeen;
    }

    @Override
    public final int hashCode() {
        // hashCode needs terminal and stage to be non-null, since it calls hashCode on both
        // directly. Each step adds the next field's hash and multiplies by 31, and the last field
        // is added without multiplying. Boolean.hashCode contributes 1231 for true and 1237 for
        // false.
        int result = terminal.hashCode() * 31;
        result = (stage.hashCode() + result) * 31;
        result = (Integer.hashCode(forwardedFrames) + result) * 31;
        result = (Integer.hashCode(wifiConfigurationsSent) + result) * 31;
        result = (Integer.hashCode(carPlayStartSessionsSent) + result) * 31;
        result = (Boolean.hashCode(transportNotificationSeen) + result) * 31;
        result = (Integer.hashCode(postTransportWiFiConfigurationsSent) + result) * 31;
        return Boolean.hashCode(wirelessCarPlayAvailableSeen) + result;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order under the label Iap2WirelessControlResult.
        return "Iap2WirelessControlResult(terminal=" + terminal + ", stage=" + stage + ", forwardedFrames=" + forwardedFrames
                + ", wifiConfigurationsSent=" + wifiConfigurationsSent + ", carPlayStartSessionsSent=" + carPlayStartSessionsSent
                + ", transportNotificationSeen=" + transportNotificationSeen + ", postTransportWiFiConfigurationsSent="
                + postTransportWiFiConfigurationsSent + ", wirelessCarPlayAvailableSeen=" + wirelessCarPlayAvailableSeen + ")";
    }
}
