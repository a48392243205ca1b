/* Stands in for the emoji2 InitCallback that flips a Compose state to true once EmojiCompat loads. */
package state;

public final class StateSubscriber {
    public final runtime.MutableState state;
    public final Object owner;

    public StateSubscriber(runtime.MutableState state, Object owner) {
        this.state = state;
        this.owner = owner;
    }

    public void onInitialized() {
        this.state.setValue(Boolean.TRUE);
    }

    public void onFailed(Throwable cause) {
    }
}
