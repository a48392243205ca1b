/*
 * I2C transactions on a Linux /dev/i2c-N device through the native helper (libxcertplay_i2c).
 * I2cNativeLoader is touched first so the library is loaded before any native call. Each
 * transaction writes the payload, then reads readLength bytes, from one 7-bit address; the address
 * travels in the low byte of the flags word.
 */
package com.evvelin.xcertplay.transport;

import java.io.Closeable;

public final class LinuxI2cTransport implements BulkTransport, Closeable {
    public final String path;
    public final int fd;
    private boolean closed;

    private LinuxI2cTransport(String path, int fd) {
        this.path = path;
        this.fd = fd;
    }

    public static LinuxI2cTransport open(String path) throws TransportException {
        int flags = I2cNativeLoader.DEFAULT_FLAGS;
        try {
            return new LinuxI2cTransport(path, LinuxI2cNative.INSTANCE.open(path));
        } catch (Exception e) {
            // The natives declare nothing; the JNI side throws LinuxI2cNativeException.
            throw new TransportException("Cannot open " + path + " (errno " + errno(e) + ")", e);
        }
    }

    @Override
    public byte[] transfer(int address, int readLength, byte[] payload) throws TransportException {
        if (address < 0 || address >= 128) {
            throw new TransportException("I2C address must be a 7-bit value", 0, false);
        }
        try {
            byte[] response = LinuxI2cNative.INSTANCE.transaction(fd, readLength, payload, I2cNativeLoader.DEFAULT_FLAGS | address);
            return response == null ? new byte[0] : response;
        } catch (Exception e) {
            // EREMOTEIO (121) is how the adapter reports a NACK.
            int errno = errno(e);
            throw new TransportException("I2C transaction on " + path + " failed (errno " + errno + ")", 1, errno == 121);
        }
    }

    private static int errno(Exception e) {
        return e instanceof LinuxI2cNativeException ? ((LinuxI2cNativeException) e).getErrnoCode() : -1;
    }

    @Override
    public synchronized void close() {
        if (closed) return;
        closed = true;
        LinuxI2cNative.INSTANCE.close(fd);
    }
}
