/*
 * Abstract closeable base that gives subclasses a mutable timestamp and count.
 */
package airplay.rtsp;

import java.io.Closeable;

public abstract class TransportBase implements Closeable {
    public long timestamp;
    public int count;
}
