/*
 * A duplex byte stream that carries an iAP2 link or a tunnel: the AirPlay type-130 tunnel stream
 * (wireless) or the iPhone's USB bulk endpoints (wired). read waits at most timeout ms and gives
 * up to size bytes, an empty array when nothing came in time; it throws once the stream has ended.
 */
package com.evvelin.xcertplay.transport;

import java.io.Closeable;
import java.io.IOException;

public interface TunnelStream extends Closeable {
    byte[] read(int size, long timeout) throws TransportException;

    void write(byte[] data) throws IOException;
}
