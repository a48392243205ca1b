/*
 * Exposes native I2C calls through a single instance: open gives an int descriptor that
 * transaction and close then take.
 */
package com.evvelin.xcertplay.transport;

final class LinuxI2cNative {
    public static final LinuxI2cNative INSTANCE = new LinuxI2cNative();

    private LinuxI2cNative() {
    }

    public final native void close(int fd);

    public final native int open(String devicePath);

    public final native byte[] transaction(int fd, int responseLength, byte[] payload, int flags);
}
