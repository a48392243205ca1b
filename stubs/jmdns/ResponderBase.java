/* Stands in for javax.jmdns.JmDNS: the mDNS responder, handed to org.jmdns:jmdns. */
package jmdns;

import java.io.Closeable;
import java.io.IOException;

public abstract class ResponderBase implements Closeable {
    public final javax.jmdns.JmDNS jmdns;

    protected ResponderBase(javax.jmdns.JmDNS jmdns) {
        this.jmdns = jmdns;
    }

    @Override
    public void close() throws IOException {
        jmdns.close();
    }
}
