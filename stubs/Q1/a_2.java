/* Stands in for javax.jmdns.JmDNS (R8-renamed): the mDNS responder, handed to org.jmdns:jmdns. */
package Q1;

import java.io.Closeable;
import java.io.IOException;

public abstract class a_2 implements Closeable {
    public final javax.jmdns.JmDNS jmdns;

    protected a_2(javax.jmdns.JmDNS jmdns) {
        this.jmdns = jmdns;
    }

    @Override
    public void close() throws IOException {
        jmdns.close();
    }
}
