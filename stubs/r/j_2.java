// Stand-in for Compose foundation MutableInteractionSource: emitted interactions go to every
// collector (field a is the interactions flow; k collects it).
package r;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    /** The interactions flow. */
    public static final class Interactions {
        private final List<Function1> collectors = new ArrayList<>();

        /** collect: the collector gets every interaction emitted from now on */
        public synchronized Object k(Function1 collector) {
            collectors.add(collector);
            return kotlin.Unit.INSTANCE;
        }

        synchronized void emit(i_2 interaction) {
            for (Function1 collector : new ArrayList<>(collectors)) {
                collector.invoke(interaction);
            }
        }
    }

    public final Interactions a = new Interactions();

    public void emit(i_2 interaction) {
        a.emit(interaction);
    }
}
