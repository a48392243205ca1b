/*
 * The VpnService the CarPlay session binds (CarPlayServiceConnection, through ServiceBinder). It
 * hosts the AirPlay receiver: startAirPlay listens on port 7000 of the attachment's address and
 * runs the accept loop (DeferredTask kind 1), which serves each connection as a Session on its own
 * thread. A server failure is reported through reportServerError, which tears the service down on
 * the main thread (StateTask kind 0) unless a newer start has happened. In wired mode the VPN
 * interface carrying the iPhone's network (establishTunnel, for NcmTunnel) is kept in tunnel and
 * closed with the server.
 */
package com.evvelin.xcertplay.network;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import airplay.rtsp.Session;
import airplay.rtsp.SessionListener;

import app.airplay.AirPlayAttachment;
import app.airplay.ServiceBinder;
import app.airplay.StateTask;
import app.carplay.media.DeferredTask;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CarPlayVpnService extends VpnService {
    public static final int AIRPLAY_PORT = 7000;

    public final AtomicBoolean running = new AtomicBoolean(false);
    public volatile AirPlayAttachment attachment;
    public final Object sessionsLock = new Object();
    public final List<Session> sessions = new ArrayList<>();
    /** Moved on by every start; a StateTask of an older start does nothing. */
    public int generation;
    public ServerSocket serverSocket;
    public Thread acceptThread;
    /** The VPN interface of the wired tunnel, when one is established. */
    public ParcelFileDescriptor tunnel;
    private Handler mainHandler;

    /** The wired tunnel's VPN interface: one IPv6 packet per read and per write, as a tun device gives them. */
    public interface PacketInterface extends java.io.Closeable {
        int read(byte[] buffer) throws IOException;

        void write(byte[] packet, int offset, int length) throws IOException;
    }

    /** Establishes the VPN interface of the iPhone's link: address/64 on it, the link's /64 route, the MTU. */
    public synchronized PacketInterface establishTunnel(Inet6Address address, int mtu) throws IOException {
        InetAddress prefix = InetAddress.getByAddress(java.util.Arrays.copyOf(java.util.Arrays.copyOf(address.getAddress(), 8), 16));
        return openInterface(new Builder().setSession("CarPlay USB").setMtu(mtu).addAddress(address, 64).addRoute(prefix, 64));
    }

    /** The builder's interface, from the system's VPN manager (Builder.establish); its descriptor is kept in tunnel. */
    protected PacketInterface openInterface(Builder builder) throws IOException {
        ParcelFileDescriptor descriptor = builder.establish();
        if (descriptor == null) {
            throw new IOException("the VPN interface was not established (no VPN consent)");
        }
        tunnel = descriptor;
        FileInputStream in = new FileInputStream(descriptor.getFileDescriptor());
        FileOutputStream out = new FileOutputStream(descriptor.getFileDescriptor());
        return new PacketInterface() {
            @Override
            public int read(byte[] buffer) throws IOException {
                return in.read(buffer);
            }

            @Override
            public void write(byte[] packet, int offset, int length) throws IOException {
                out.write(packet, offset, length);
            }

            @Override
            public void close() throws IOException {
                descriptor.close();
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return new ServiceBinder(this);
    }

    /** Starts the AirPlay receiver for attachment on port 7000; returns the port it listens on. */
    public synchronized int startAirPlay(AirPlayAttachment attachment) throws IOException {
        closeServer();
        generation++;
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(attachment.address, AIRPLAY_PORT), 8);
        this.attachment = attachment;
        this.serverSocket = server;
        running.set(true);
        Thread thread = new Thread(new DeferredTask(this, generation, server, 1), "airplay-server");
        thread.setDaemon(true);
        acceptThread = thread;
        thread.start();
        Log.i("xcertplay-usb", "airplay receiver listening on " + server.getLocalSocketAddress());
        return server.getLocalPort();
    }

    /** Stops the receiver, ends its sessions and closes the VPN interface. */
    public synchronized void stopTunnel() {
        closeServer();
        ParcelFileDescriptor descriptor = tunnel;
        tunnel = null;
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                Log.w("xcertplay-usb", "VPN interface close failed", e);
            }
        }
    }

    private void closeServer() {
        running.set(false);
        attachment = null;
        ServerSocket server = serverSocket;
        serverSocket = null;
        if (server != null) {
            try {
                server.close();
            } catch (IOException e) {
                Log.w("xcertplay-usb", "airplay server close failed", e);
            }
        }
        // The port is free again only once the thread blocked in accept has left it.
        Thread accepting = acceptThread;
        acceptThread = null;
        if (accepting != null && accepting != Thread.currentThread()) {
            try {
                accepting.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        List<Session> open;
        synchronized (sessionsLock) {
            open = new ArrayList<>(sessions);
            sessions.clear();
        }
        for (Session session : open) {
            session.close();
        }
    }

    /**
     * The receiver of start index failed: the listener hears it and the service stops, on the
     * main thread, if no newer start has replaced that one.
     */
    public void reportServerError(int index, SessionListener listener, Throwable error) {
        String message = error.getMessage();
        String reason = "AirPlay 接收端失败：" + (message != null ? message : error.getClass().getSimpleName());
        Log.w("xcertplay-usb", reason, error);
        Handler handler;
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.post(new StateTask(this, listener, reason, index));
    }

    @Override
    public void onDestroy() {
        stopTunnel();
        super.onDestroy();
    }
}
