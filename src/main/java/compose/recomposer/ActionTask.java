/*
 * A no-argument task that calls drain on its SessionController when run. Kind 0 and every other
 * kind take the same path, and the result is always Unit.INSTANCE.
 */
package compose.recomposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionTask implements Function0<Object> {

    public final SessionController owner;
    public final int kind;

    public ActionTask(SessionController owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (kind) {
            case 0:
                owner.drain();
                unit = Unit.INSTANCE;
                break;
            default:
                owner.drain();
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
