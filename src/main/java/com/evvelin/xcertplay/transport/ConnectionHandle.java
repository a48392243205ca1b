/*
 * What lies under a stream and must be closed after it (CloseOnceStream): the USB connection of
 * the iPhone, for instance.
 */
package com.evvelin.xcertplay.transport;

import java.io.IOException;

public interface ConnectionHandle {
    void close() throws IOException;
}
