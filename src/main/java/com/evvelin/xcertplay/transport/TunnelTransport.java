/*
 * The byte pipe under an iAP2 link (Iap2Link): what the link sends and receives, over a
 * TunnelConnection. receive gives null when nothing arrived in time.
 */
package com.evvelin.xcertplay.transport;

import java.io.IOException;

public final class TunnelTransport {
    public final TunnelConnection connection;

    public TunnelTransport(TunnelConnection connection) {
        this.connection = connection;
    }

    public byte[] receive(long timeoutMillis) throws IOException {
        return connection.read(timeoutMillis);
    }

    public void send(byte[] data) throws IOException {
        connection.write(data);
    }

    public void close() throws IOException {
        connection.close();
    }
}
