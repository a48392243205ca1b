/* Stands in for an unidentified animation-core animation entry: its value state and its target. */
package androidx.compose.animation.core;

import compose.recomposer.StateHolder;

public class AnimationEntry {
    public final StateHolder valueState;
    public Object target;

    public AnimationEntry(Object initial) {
        this.valueState = new compose.host.StateImpl(initial);
    }
}
