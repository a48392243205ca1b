/*
 * An opened CH341 USB-to-I2C adapter: the device connection with its claimed interface and the
 * bulk OUT/IN endpoints the I2C command stream (TransportSink's transport role) goes through.
 */
package com.evvelin.xcertplay.transport;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.Closeable;
import java.util.Arrays;

public final class Ch341Connection implements Closeable {
    public final UsbDevice device;
    public final UsbDeviceConnection connection;
    public final UsbInterface usbInterface;
    public final UsbEndpoint bulkIn;
    public final UsbEndpoint bulkOut;
    private boolean closed;

    public Ch341Connection(UsbDevice device, UsbDeviceConnection connection, UsbInterface usbInterface, UsbEndpoint bulkIn, UsbEndpoint bulkOut) {
        this.device = device;
        this.connection = connection;
        this.usbInterface = usbInterface;
        this.bulkIn = bulkIn;
        this.bulkOut = bulkOut;
    }

    /**
     * Opens the adapter: its first interface with a bulk IN and a bulk OUT endpoint is claimed.
     * Any failure closes what was opened and throws.
     */
    public static Ch341Connection open(UsbManager usbManager, UsbDevice device) throws TransportException {
        UsbInterface found = null;
        UsbEndpoint in = null;
        UsbEndpoint out = null;
        for (int i = 0; i < device.getInterfaceCount() && found == null; i++) {
            UsbInterface candidate = device.getInterface(i);
            UsbEndpoint candidateIn = null;
            UsbEndpoint candidateOut = null;
            for (int e = 0; e < candidate.getEndpointCount(); e++) {
                UsbEndpoint endpoint = candidate.getEndpoint(e);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    if (candidateIn == null) candidateIn = endpoint;
                } else if (candidateOut == null) {
                    candidateOut = endpoint;
                }
            }
            if (candidateIn != null && candidateOut != null) {
                found = candidate;
                in = candidateIn;
                out = candidateOut;
            }
        }
        if (found == null) {
            throw new TransportException("CH341 has no bulk IN/OUT interface", 0);
        }
        UsbDeviceConnection connection;
        try {
            connection = usbManager.openDevice(device);
        } catch (SecurityException e) {
            throw new TransportException("CH341 USB permission was denied", e);
        }
        if (connection == null) {
            throw new TransportException("UsbManager could not open the CH341", 0);
        }
        if (!connection.claimInterface(found, true)) {
            connection.close();
            throw new TransportException("CH341 interface " + found.getId() + " could not be claimed", 0);
        }
        return new Ch341Connection(device, connection, found, in, out);
    }

    public void writeBulk(int timeoutMillis, byte[] data) throws TransportException {
        int written = this.connection.bulkTransfer(this.bulkOut, data, data.length, timeoutMillis);
        if (written != data.length) {
            throw new TransportException("CH341 bulk write sent " + written + " of " + data.length + " bytes", written < 0 ? 3 : 0);
        }
    }

    /**
     * Reads up to length bytes. A failed or timed-out read throws, unless lenient is set (only
     * status bytes were expected): then it gives the bytes read, possibly none.
     */
    public byte[] readBulk(int length, int timeoutMillis, boolean lenient) throws TransportException {
        byte[] buffer = new byte[length];
        int read = this.connection.bulkTransfer(this.bulkIn, buffer, length, timeoutMillis);
        if (read < 0) {
            if (lenient) {
                return new byte[0];
            }
            throw new TransportException("CH341 bulk read timed out", 3);
        }
        return Arrays.copyOf(buffer, read);
    }

    @Override
    public synchronized void close() {
        if (this.closed) return;
        this.closed = true;
        try {
            this.connection.releaseInterface(this.usbInterface);
        } finally {
            this.connection.close();
        }
    }

    public String toString() {
        return "ConnectSession(device=" + this.device.getDeviceName() + ")";
    }
}
