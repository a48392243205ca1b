/*
 * Closing the menu session posts Unit on sink, so that a reader of the channel learns the
 * menu went away.
 */
package app.galdalio;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import coroutines.Channels;
import coroutines.MessageChannel;
import kotlin.Unit;

/** Closing sends a signal on {@link #sink}. */
public final class DismissSignal implements TextContextMenuSession {
    public final MessageChannel sink = Channels.create(0, 7, null);

    @Override
    public void close() {
        sink.trySend(Unit.INSTANCE);
    }
}
