/*
 * Abstraction for one transfer that sends a request, a value and data bytes and returns the reply
 * bytes.
 */
package com.evvelin.xcertplay.transport;

public interface BulkTransport {
    byte[] transfer(int request, int value, byte[] data) throws TransportException;
}
