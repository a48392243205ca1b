// Stand-in for the Material3 ThumbNode interaction collector: counts presses in an IntRef and
// marks the owner pressed while any press is down.
package J;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class T_2 implements Function1<Object, Object> {
    public final int kind;
    public final Ref.IntRef pressCount;
    public final app.animation.AnimationOwner owner;

    public T_2(int kind, Ref.IntRef pressCount, app.animation.AnimationOwner owner) {
        this.kind = kind;
        this.pressCount = pressCount;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        r.i_2 interaction = (r.i_2) value;
        if (interaction.kind == 0) {
            pressCount.element++;
        } else if (pressCount.element > 0) {
            pressCount.element--;
        }
        owner.useDefaultSpec = pressCount.element > 0;
        return kotlin.Unit.INSTANCE;
    }
}
