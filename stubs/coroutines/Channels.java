/* Stands in for kotlinx.coroutines.channels.ChannelKt.Channel$default (the mask picks the defaults); the channel is a MessageChannel. */
package coroutines;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

public final class Channels {
    private Channels() {
    }

    /** Channel$default(capacity, mask, onUndeliveredElement): mask bit 1 gives capacity its default (RENDEZVOUS, 0). */
    public static MessageChannel create(int capacity, int mask, Object onUndeliveredElement) {
        return new MessageChannel(ChannelKt.Channel((mask & 1) != 0 ? 0 : capacity, BufferOverflow.SUSPEND, null));
    }
}
