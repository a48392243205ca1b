// Stand-in for the Material3 ThumbNode interaction collector: counts presses in an IntRef and
// marks the owner pressed while any press is down.
package J;

public final class T_2 implements k2.c_2 {
    public final int kind;
    public final l2.t_2 pressCount;
    public final app.animation.AnimationOwner owner;

    public T_2(int kind, l2.t_2 pressCount, app.animation.AnimationOwner owner) {
        this.kind = kind;
        this.pressCount = pressCount;
        this.owner = owner;
    }

    @Override
    public Object i(Object value) {
        r.i_2 interaction = (r.i_2) value;
        if (interaction.kind == 0) {
            pressCount.a++;
        } else if (pressCount.a > 0) {
            pressCount.a--;
        }
        owner.useDefaultSpec = pressCount.a > 0;
        return kotlin.Unit.INSTANCE;
    }
}
