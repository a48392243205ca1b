/*
 * Wraps a HostScope together with a c_2 built by j_2.a. close() pushes Unit.INSTANCE into that c_2.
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
