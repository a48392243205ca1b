/*
 * The opened iPhone USBMUX connection (UsbDeviceHost.openUsbmuxDevice, BackgroundTask 8): the
 * device connection with the usbmux vendor interface (class 0xFF, subclass 0xFE, protocol 2), or
 * another interface of the iPhone, claimed, and its bulk endpoints as a TunnelStream; handshake
 * runs the USBMUX version exchange on it. Closing releases the interface and the connection once.
 */
package com.evvelin.xcertplay.transport;

import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UsbSession implements TunnelStream, ConnectionHandle {
    public final UsbDevice device;
    public final UsbDeviceConnection connection;
    public final BulkEndpoints endpoints;
    private final AtomicBoolean closed = new AtomicBoolean(false);

    public UsbSession(UsbDevice device, UsbDeviceConnection connection, BulkEndpoints endpoints) {
        this.device = device;
        this.connection = connection;
        this.endpoints = endpoints;
    }

    // Opens the device, finds the usbmux interface in any configuration, claims it.
    public static UsbSession open(UsbManager manager, UsbDevice device) throws IphoneConnectionException {
        if (!manager.hasPermission(device)) {
            throw new IphoneConnectionException(0);
        }
        UsbInterface usbmux = null;
        for (int i = 0; i < device.getConfigurationCount() && usbmux == null; i++) {
            UsbConfiguration configuration = device.getConfiguration(i);
            usbmux = UsbCarPlayUtils.findVendorInterface(configuration);
        }
        if (usbmux == null) {
            throw new IphoneConnectionException("The iPhone has no USBMUX interface", 2);
        }
        kotlin.Pair<UsbEndpoint, UsbEndpoint> pair = UsbCarPlayUtils.findEndpointPair(usbmux);
        if (pair == null) {
            throw new IphoneConnectionException("The iPhone's USBMUX interface has no bulk endpoint pair", 2);
        }
        UsbDeviceConnection connection = manager.openDevice(device);
        if (connection == null) {
            throw new IphoneConnectionException("UsbManager could not open the iPhone", 2);
        }
        if (!connection.claimInterface(usbmux, true)) {
            connection.close();
            throw new IphoneConnectionException("Could not claim the iPhone's USBMUX interface", 2);
        }
        // findEndpointPair gives (out, in).
        return new UsbSession(device, connection, new BulkEndpoints(usbmux, pair.getSecond(), pair.getFirst()));
    }

    // Claims another of the iPhone's interfaces (its iAP2 or NCM data interface, for instance)
    // with its single bulk IN/OUT pair.
    public static UsbSession open(UsbManager manager, UsbDevice device, UsbInterface usbInterface) throws IphoneConnectionException {
        if (!manager.hasPermission(device)) {
            throw new IphoneConnectionException(0);
        }
        kotlin.Pair<UsbEndpoint, UsbEndpoint> pair = UsbCarPlayUtils.findBulkEndpointPair(usbInterface);
        if (pair == null) {
            throw new IphoneConnectionException("Interface " + usbInterface.getId() + " has no bulk endpoint pair", 2);
        }
        UsbDeviceConnection connection = manager.openDevice(device);
        if (connection == null) {
            throw new IphoneConnectionException("UsbManager could not open the iPhone", 2);
        }
        if (!connection.claimInterface(usbInterface, true)) {
            connection.close();
            throw new IphoneConnectionException("Could not claim interface " + usbInterface.getId(), 2);
        }
        // findBulkEndpointPair gives (in, out).
        return new UsbSession(device, connection, new BulkEndpoints(usbInterface, pair.getFirst(), pair.getSecond()));
    }

    /** The USBMUX protocol version the iPhone answered with (0 until handshake ran). */
    public volatile int muxVersion;

    /**
     * The USBMUX start on this interface: the host offers version 2.0 (protocol 0, 8-byte header),
     * the iPhone answers with its version; from version 2 on, headers carry magic 0xFEEDFACE and
     * sequence numbers, and the host resets them with a SETUP packet (protocol 2, payload 0x07).
     */
    public void handshake(long timeoutMillis) throws IOException {
        write(new byte[]{0, 0, 0, 0, 0, 0, 0, 20, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0});
        java.io.ByteArrayOutputStream answer = new java.io.ByteArrayOutputStream();
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (answer.size() < 20) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                throw new TransportException("No USBMUX version answer from the iPhone", 0);
            }
            byte[] chunk = read(20 - answer.size(), Math.min(left, 1000));
            answer.write(chunk, 0, chunk.length);
        }
        java.nio.ByteBuffer version = java.nio.ByteBuffer.wrap(answer.toByteArray());
        if (version.getInt(0) != 0 || version.getInt(4) != 20) {
            throw new TransportException("USBMUX answer is not a version packet (protocol " + version.getInt(0) + ")", 0);
        }
        int major = version.getInt(8);
        if (major < 1) {
            throw new TransportException("Unsupported USBMUX version " + major + "." + version.getInt(12), 0);
        }
        muxVersion = major;
        if (major >= 2) {
            write(new byte[]{0, 0, 0, 2, 0, 0, 0, 17, (byte) 0xFE, (byte) 0xED, (byte) 0xFA, (byte) 0xCE, 0, 0, (byte) 0xFF, (byte) 0xFF, 0x07});
        }
    }

    @Override
    public byte[] read(int size, long timeout) throws TransportException {
        if (closed.get()) {
            throw new TransportException("iPhone USB connection closed", 1);
        }
        byte[] buffer = new byte[size];
        int count = connection.bulkTransfer(endpoints.inputEndpoint, buffer, size, (int) Math.min(Integer.MAX_VALUE, timeout));
        // A negative count is a timeout or a failed transfer; the caller simply asks again.
        return count > 0 ? Arrays.copyOf(buffer, count) : new byte[0];
    }

    @Override
    public void write(byte[] data) throws IOException {
        int offset = 0;
        while (offset < data.length) {
            if (closed.get()) {
                throw new TransportException("iPhone USB connection closed", 1);
            }
            int count = connection.bulkTransfer(endpoints.outputEndpoint, data, offset, data.length - offset, 1000);
            if (count < 0) {
                throw new TransportException("USB write to the iPhone failed", 0, true);
            }
            offset += count;
        }
    }

    @Override
    public void close() {
        if (closed.compareAndSet(false, true)) {
            connection.releaseInterface(endpoints.usbInterface);
            connection.close();
        }
    }

    @Override
    public String toString() {
        return "UsbSession(device=" + device.getDeviceName() + ")";
    }
}
