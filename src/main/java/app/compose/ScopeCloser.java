/*
 * Wraps a HostScope together with a MessageChannel built by Channels.create. close() pushes Unit.INSTANCE into that channel.
 */
package app.compose;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import coroutines.Channels;
import coroutines.MessageChannel;
import kotlin.Unit;

public final class ScopeCloser implements TextContextMenuSession {
    public final HostScope host;
    public final MessageChannel channel;

    public ScopeCloser(HostScope host) {
        this.host = host;
        this.channel = Channels.create(0, 7, null);
    }

    @Override
    public final void close() {
        this.channel.trySend(Unit.INSTANCE);
    }
}
