/* Stands in for an R8-merged Compose foundation suspend lambda (H_2.() -> m_2?): reads the current pointer event
 * for pointerId and tells Up (lifted), Cancel (consumed), Drag (moved: the position goes to ref) or null
 * (still, counted as Timeout by the caller). */
package J;

public final class L_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long pointerId;
    public final kotlin.jvm.internal.Ref.LongRef ref;
    public final Object completion;

    public L_2(long pointerId, kotlin.jvm.internal.Ref.LongRef ref, Object completion) {
        this.pointerId = pointerId;
        this.ref = ref;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        for (v0.u_2 change : ((v0.H_2) scope).f.v.a) {
            if (change.a != pointerId) {
                continue;
            }
            if (!change.d) {
                return m_2.Up;
            }
            if (change.isConsumed()) {
                return m_2.Cancel;
            }
            if (change.c != change.g) {
                ref.element = change.c;
                return m_2.Drag;
            }
        }
        return null;
    }
}
