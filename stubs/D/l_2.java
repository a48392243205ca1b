// Stand-in for an R8-merged Function0 of Compose foundation (kind 2): reads the layout coordinates
// kept in the holder state.
package D;

public final class l_2 implements k2.a_2 {
    public final O.a0_2 holder;
    public final int kind;

    public l_2(O.a0_2 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object a() {
        return holder.getValue();
    }
}
