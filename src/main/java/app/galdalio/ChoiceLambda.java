/*
 * Click handler of a settings chip: hands onChange the one-field transform for the captured
 * choice. Kind 5 is a connection-mode chip (DispatchingLambda kind 7 sets mode), kind 4 a hotspot
 * chip (DispatchingLambda kind 6 sets hotspotMode).
 */
package app.galdalio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChoiceLambda implements Function0<Object> {
    public final int kind;
    public final Function1 onChange;
    public final Object choice;

    public ChoiceLambda(int kind, Function1 onChange, Object choice) {
        this.kind = kind;
        this.onChange = onChange;
        this.choice = choice;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 5:
                onChange.invoke(new DispatchingLambda(7, choice));
                break;
            default:
                onChange.invoke(new DispatchingLambda(6, choice));
                break;
        }
        return Unit.INSTANCE;
    }
}
