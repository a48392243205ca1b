/*
 * Where the MFi authentication coprocessor is reached. BridgeController.startBridge switches on
 * the ordinal: CH341 opens the USB-to-I2C adapter itself, the others run a DiscoveryTask (kind 1
 * Linux I2C, kind 0 remote server, kind 2 the local identity imported as .pk8 + .p7b).
 */
package app.carplay.session;

public enum MfiBackend {
    CH341,
    LINUX_I2C,
    REMOTE,
    LOCAL
}
