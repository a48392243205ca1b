/*
 * The Bluetooth RFCOMM bootstrap of wireless CarPlay: connects to the iPhone's iAP2 service
 * (BackgroundTask kind 4 runs the blocking connect on its own thread, so a silent phone is given
 * up after timeoutMillis) and carries the bytes as a TunnelStream, so that an Iap2Endpoint can
 * run the link over it.
 */
package com.evvelin.xcertplay.transport;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import app.galdalio.BackgroundTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class RfcommLink implements TunnelStream {
    // The iAP2 service an iPhone offers over Bluetooth.
    public static final UUID IAP2_SERVICE = UUID.fromString("00000000-deca-fade-deca-deafdecacaff");

    public final BluetoothSocket socket;

    public RfcommLink(BluetoothSocket socket) {
        this.socket = socket;
    }

    public static RfcommLink connect(BluetoothDevice device, UUID service, long timeoutMillis) throws IOException {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(service);
        AtomicReference<Throwable> error = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        Thread connector = new Thread(new BackgroundTask(socket, error, done, 4), "bt-rfcomm-connect");
        connector.setDaemon(true);
        connector.start();
        boolean finished;
        try {
            finished = done.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            closeQuietly(socket);
            throw new TransportException("Interrupted while connecting Bluetooth", e);
        }
        if (!finished) {
            // Closing the socket ends the blocked connect.
            closeQuietly(socket);
            throw new TransportException("Bluetooth connection to the iPhone timed out", 3);
        }
        Throwable failure = error.get();
        if (failure != null) {
            closeQuietly(socket);
            throw new TransportException("Bluetooth connection to the iPhone failed: " + failure.getMessage(), failure);
        }
        return new RfcommLink(socket);
    }

    private static void closeQuietly(BluetoothSocket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // Already closing; nothing else to release.
        }
    }

    // Blocks until bytes come (TunnelConnection reads on its own thread); the end of the
    // stream is code 1.
    @Override
    public byte[] read(int size, long timeout) throws TransportException {
        try {
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[size];
            int count = in.read(buffer, 0, size);
            if (count < 0) {
                throw new TransportException("Bluetooth link closed", 1);
            }
            return Arrays.copyOf(buffer, count);
        } catch (TransportException e) {
            throw e;
        } catch (IOException e) {
            if (!socket.isConnected()) {
                throw new TransportException("Bluetooth link closed", 1);
            }
            throw new TransportException("Bluetooth read failed", e);
        }
    }

    @Override
    public void write(byte[] data) throws IOException {
        socket.getOutputStream().write(data);
        socket.getOutputStream().flush();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
