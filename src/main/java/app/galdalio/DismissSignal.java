/*
 * Closing the menu session posts a VoidResult on sink, so that a reader of the channel learns the
 * menu went away.
 */
package app.galdalio;

import app.channels.Channels;
import app.channels.MessageChannel;
import app.text.TextMenuSession;
import kotlin.Unit;

/** Closing sends a signal on {@link #sink}. */
public final class DismissSignal implements TextMenuSession {
    public final MessageChannel sink = Channels.create(0, 7, null);

    @Override
    public void close() {
        sink.trySend(Unit.INSTANCE);
    }
}
