/*
 * The AirPlay type-130 stream of wireless CarPlay: the iAP2 tunnel. The iPhone connects to its
 * data port; what it sends comes sealed in frames with the stream's output key, is opened on the
 * "airplay-iap2-tunnel" thread and queued in a TunnelState through the tunnel callbacks of a
 * ObjectAdapter (its end or failure too). What the accessory writes goes back sealed with the
 * stream's input key. Once connected it is handed to the session's tunnel handler (ActionTask
 * kind 3), which runs the wireless iAP2 session over it as a TunnelStream.
 */
package airplay.rtsp;

import airplay.ObjectAdapter;
import com.evvelin.xcertplay.transport.TransportException;
import com.evvelin.xcertplay.transport.TunnelStream;
import kotlin.jvm.functions.Function1;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public final class IapBridge implements TunnelStream, TunnelState.Transport, Runnable {
    public final ServerSocket server;
    /** Opens what the iPhone sends; seals what the accessory sends. */
    public final FrameCipher readCipher;
    public final FrameCipher writeCipher;
    public final TunnelState state;
    public final TunnelListener listener;
    public final Function1 handler;
    public volatile Socket socket;
    private byte[] unread = new byte[0];

    public IapBridge(Session session, ServerSocket server, FrameCipher readCipher, FrameCipher writeCipher, Function1 handler) {
        this.server = server;
        this.readCipher = readCipher;
        this.writeCipher = writeCipher;
        this.state = new TunnelState(session, this);
        this.listener = new ObjectAdapter(13, state);
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Socket accepted = server.accept();
            accepted.setTcpNoDelay(true);
            socket = accepted;
            listener.onTunnelConnected(String.valueOf(accepted.getRemoteSocketAddress()));
            if (!Boolean.TRUE.equals(handler.invoke(this))) {
                listener.onTunnelError("AirPlay iAP tunnel has no wireless session to serve");
                close();
                return;
            }
            InputStream in = accepted.getInputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) >= 0) {
                listener.onTunnelData(readCipher.open(buffer, read));
            }
            listener.onTunnelClosed(new EOFException("the iPhone closed the tunnel"));
        } catch (IOException e) {
            if (!state.closed) listener.onTunnelClosed(e);
        }
    }

    @Override
    public byte[] read(int size, long timeout) throws TransportException {
        if (unread.length == 0) {
            byte[] chunk;
            try {
                chunk = state.read(timeout);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new TransportException("Interrupted while reading the AirPlay iAP tunnel", e);
            } catch (IOException e) {
                throw new TransportException("AirPlay iAP tunnel closed: " + e.getMessage(), 1);
            }
            if (chunk == null) throw new TransportException("AirPlay iAP tunnel closed", 1);
            unread = chunk;
        }
        byte[] out = Arrays.copyOf(unread, Math.min(size, unread.length));
        unread = Arrays.copyOfRange(unread, out.length, unread.length);
        return out;
    }

    @Override
    public synchronized void write(byte[] data) throws IOException {
        Socket connected = socket;
        if (connected == null || state.closed) throw new IOException("AirPlay iAP tunnel is not open");
        connected.getOutputStream().write(writeCipher.seal(data));
        connected.getOutputStream().flush();
    }

    @Override
    public void close() {
        state.close();
        try {
            server.close();
            Socket connected = socket;
            if (connected != null) connected.close();
        } catch (IOException ignored) {
        }
    }
}
