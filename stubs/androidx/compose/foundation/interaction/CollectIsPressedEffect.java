/*
 * Stands in for the effect of collectIsPressedAsState: it collects the InteractionSource's interactions and
 * keeps the Boolean state true while a press is held.
 */
package androidx.compose.foundation.interaction;

import compose.recomposer.StateHolder;

import java.util.HashSet;
import java.util.Set;

public final class CollectIsPressedEffect implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableInteractionSource source;
    public final StateHolder state;

    public CollectIsPressedEffect(MutableInteractionSource source, StateHolder state, Object continuation) {
        this.source = source;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        final Set<PressInteraction> held = new HashSet<>();
        // A Flow's collect suspends until cancelled, but this one registers the collector and
        // returns, so the collector outlives the effect.
        source.interactions.collect(value -> {
            PressInteraction interaction = (PressInteraction) value;
            synchronized (held) {
                if (interaction.kind == 0) {
                    held.add(interaction);
                } else {
                    held.remove(interaction.press);
                }
                state.setValue(!held.isEmpty());
            }
            return kotlin.Unit.INSTANCE;
        });
        return kotlin.Unit.INSTANCE;
    }
}
