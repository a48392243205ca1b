/* Stands in for kotlinx.coroutines.channels.ChannelKt (R8-renamed: Channel$default is a). */
package w2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

public final class j_2 {
    private j_2() {
    }

    /**
     * Channel$default(capacity, onBufferOverflow, onUndeliveredElement, mask): bit 1 gives capacity
     * its default (RENDEZVOUS, 0), bit 2 the overflow its default (SUSPEND), bit 4 no callback.
     */
    public static c_2 a(int capacity, int mask, Object onUndeliveredElement) {
        return new c_2(ChannelKt.Channel((mask & 1) != 0 ? 0 : capacity, BufferOverflow.SUSPEND, null));
    }
}
