/*
 * I2C transactions forwarded to a remote MFi server ("host:port") over TCP. A request is the
 * 7-bit address (1 byte), the read length and the payload length (2 bytes each, big-endian) and
 * the payload; the answer is a status byte (0 = done, 1 = NACK, other = bus error), a 2-byte
 * length and the bytes read.
 */
package com.evvelin.xcertplay.transport;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class RemoteI2cTransport implements BulkTransport, Closeable {
    public static final int CONNECT_TIMEOUT_MS = 3_000;
    public static final int READ_TIMEOUT_MS = 3_000;

    public final String server;
    public final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;

    private RemoteI2cTransport(String server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        this.in = new DataInputStream(socket.getInputStream());
        this.out = new DataOutputStream(socket.getOutputStream());
    }

    public static RemoteI2cTransport connect(String server) throws TransportException {
        int colon = server.lastIndexOf(':');
        if (colon <= 0 || colon == server.length() - 1) {
            throw new TransportException("Remote MFi server must be host:port, got \"" + server + "\"", 0, false);
        }
        Socket socket = new Socket();
        try {
            int port = Integer.parseInt(server.substring(colon + 1));
            socket.connect(new InetSocketAddress(server.substring(0, colon), port), CONNECT_TIMEOUT_MS);
            socket.setSoTimeout(READ_TIMEOUT_MS);
            return new RemoteI2cTransport(server, socket);
        } catch (IOException | IllegalArgumentException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Already failing.
            }
            throw new TransportException("Cannot reach the remote MFi server " + server, e);
        }
    }

    @Override
    public synchronized byte[] transfer(int address, int readLength, byte[] payload) throws TransportException {
        if (address < 0 || address >= 128) {
            throw new TransportException("I2C address must be a 7-bit value", 0, false);
        }
        if (readLength < 0 || readLength > 65535 || payload.length > 65535) {
            throw new TransportException("Remote I2C transactions carry at most 65535 bytes each way", 0, false);
        }
        try {
            out.writeByte(address);
            out.writeShort(readLength);
            out.writeShort(payload.length);
            out.write(payload);
            out.flush();
            int status = in.readUnsignedByte();
            byte[] data = new byte[in.readUnsignedShort()];
            in.readFully(data);
            if (status == 1) {
                throw new TransportException("Remote I2C device 0x" + Integer.toHexString(address) + " did not acknowledge", 1, true);
            }
            if (status != 0) {
                throw new TransportException("Remote I2C bus error " + status, 0);
            }
            return data;
        } catch (TransportException e) {
            throw e;
        } catch (IOException e) {
            throw new TransportException("Remote MFi server " + server + " failed", e);
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
