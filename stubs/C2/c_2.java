/* Stands in for R8-merged library lambdas (kind 8: the Recomposer effect-job completion handler; 19 / 20: border
 * draw blocks over a path / outline and a brush). */
package C2;

import kotlin.jvm.functions.Function1;

public final class c_2 implements Function1<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public c_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object argument) {
        if (kind == 8) {
            O.C0_2 recomposer = (O.C0_2) first;
            synchronized (recomposer.c) {
                recomposer.e = argument instanceof Throwable ? (Throwable) argument : (Throwable) second;
                recomposer.u.setValue(O.w0_2.ShutDown);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
