/* Stands in for EmojiCompat's ListenerDispatcher: tells each subscriber the load result (1 loaded, otherwise failed). */
package androidx.emoji2.text;

import androidx.compose.ui.text.platform.EmojiLoadStateCallback;

import java.util.List;

public final class ListenerDispatcher implements Runnable {
    public final List subscribers;
    public final int state;
    public final Throwable cause;

    public ListenerDispatcher(List subscribers, int state, Throwable cause) {
        this.subscribers = subscribers;
        this.state = state;
        this.cause = cause;
    }

    @Override
    public void run() {
        for (Object subscriber : this.subscribers) {
            if (this.state == 1) {
                ((EmojiLoadStateCallback) subscriber).onInitialized();
            } else {
                ((EmojiLoadStateCallback) subscriber).onFailed(this.cause);
            }
        }
    }
}
