// Stand-in for Compose foundation MutableInteractionSource: emitted interactions go to every
// collector (field a is the interactions flow; k collects it).
package r;

import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    /** The interactions flow. */
    public static final class Interactions {
        private final List<k2.c_2> collectors = new ArrayList<>();

        /** collect: the collector gets every interaction emitted from now on */
        public synchronized Object k(k2.c_2 collector) {
            collectors.add(collector);
            return kotlin.Unit.INSTANCE;
        }

        synchronized void emit(i_2 interaction) {
            for (k2.c_2 collector : new ArrayList<>(collectors)) {
                collector.i(interaction);
            }
        }
    }

    public final Interactions a = new Interactions();

    public void emit(i_2 interaction) {
        a.emit(interaction);
    }
}
