/*
 * Stands in for the effect of collectIsPressedAsState (R8-renamed): it collects the
 * InteractionSource's interactions and keeps the Boolean state true while a press is held.
 */
package r;

import compose.recomposer.StateHolder;

import java.util.HashSet;
import java.util.Set;

public final class f_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final j_2 source;
    public final StateHolder state;

    public f_2(j_2 source, StateHolder state, Object continuation) {
        this.source = source;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        final Set<i_2> held = new HashSet<>();
        source.a.k(value -> {
            i_2 interaction = (i_2) value;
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
