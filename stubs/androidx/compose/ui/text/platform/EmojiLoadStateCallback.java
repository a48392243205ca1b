/* Stands in for the emoji2 InitCallback that flips a Compose state to true once EmojiCompat loads. */
package androidx.compose.ui.text.platform;

import compose.recomposer.StateHolder;

public final class EmojiLoadStateCallback {
    public final StateHolder state;
    public final Object owner;

    public EmojiLoadStateCallback(StateHolder state, Object owner) {
        this.state = state;
        this.owner = owner;
    }

    public void onInitialized() {
        this.state.setValue(Boolean.TRUE);
    }

    public void onFailed(Throwable cause) {
    }
}
