/*
 * A Closeable source awaited for a P2pGroupResult within a timeout. onStart does nothing by
 * default.
 */
package app.airplay;

import java.io.Closeable;
import java.io.IOException;

public interface P2pGroupStream extends Closeable {
    P2pGroupResult awaitGroup(long timeoutMs) throws IOException, InterruptedException;

    default void onStart() {
    }
}
