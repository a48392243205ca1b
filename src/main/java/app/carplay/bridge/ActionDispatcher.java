/*
 * Adapts a value before handing it to next. Kinds 0 and 1 wrap a Boolean in a FlagCopier with the
 * kinds swapped (0 becomes 1, 1 becomes 0). Kind 2 calls next, merges the result's g() into the
 * shared n_2.d while holding n_2.c, and returns that result. Any other kind passes the Long
 * through unchanged.
 */
package app.carplay.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import a0.f_2;
import a0.l_2;
import a0.n_2;

public final class ActionDispatcher implements Function1<Object, Object> {
    public final Function1 next;
    public final int kind;
    public ActionDispatcher(int i, Function1 consumer) { this.kind = i; this.next = consumer; }
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
            next.invoke(new FlagCopier(((Boolean) obj).booleanValue(), 1));
            return Unit.INSTANCE;
        }
            case 1: {
            next.invoke(new FlagCopier(((Boolean) obj).booleanValue(), 0));
            return Unit.INSTANCE;
        }
            case 2: {
            f_2 callValue = (f_2) next.invoke((l_2) obj);
            synchronized (n_2.c) {
                n_2.d = n_2.d.e(callValue.g());
            }
            return callValue;
        }
            default: {
            ((Number) obj).longValue();
            return next.invoke((Long) obj);
        }
}
    }
}
