// Stand-in for Compose foundation MutableInteractionSource: emitted interactions go to every collector
// (interactions is the flow; collect collects it).
package androidx.compose.foundation.interaction;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class MutableInteractionSource {
    /** The interactions flow. */
    public static final class Interactions {
        private final List<Function1> collectors = new ArrayList<>();

        /** collect: the collector gets every interaction emitted from now on */
        public synchronized Object collect(Function1 collector) {
            collectors.add(collector);
            return kotlin.Unit.INSTANCE;
        }

        synchronized void emit(PressInteraction interaction) {
            for (Function1 collector : new ArrayList<>(collectors)) {
                collector.invoke(interaction);
            }
        }
    }

    public final Interactions interactions = new Interactions();

    public void emit(PressInteraction interaction) {
        interactions.emit(interaction);
    }
}
