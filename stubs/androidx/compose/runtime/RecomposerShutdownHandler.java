/* Stands in for merged library lambdas chosen by kind: 8 is the Recomposer effect-job completion handler (sets the
 * close cause and the ShutDown state); 19 / 20 are border draw blocks over a path / outline and a brush. */
package androidx.compose.runtime;

import compose.recomposer.SessionController;
import kotlin.jvm.functions.Function1;

public final class RecomposerShutdownHandler implements Function1<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public RecomposerShutdownHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object argument) {
        if (kind == 8) {
            SessionController recomposer = (SessionController) first;
            synchronized (recomposer.stateLock) {
                recomposer.closeCause = argument instanceof Throwable ? (Throwable) argument : (Throwable) second;
                recomposer._state.setValue(RecomposerState.ShutDown);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
