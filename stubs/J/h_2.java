/* Stands in for the Compose foundation drawSelectionHandle factory (R8 lambda, given to Modifier.composed): adds the
 * handle's draw step, shown only while iconVisible returns true; isLeft picks the side it points to. */
package J;

public final class h_2 implements k2.f_2 {
    public final k2.a_2 iconVisible;
    public final boolean isLeft;

    public h_2(k2.a_2 iconVisible, boolean isLeft) {
        this.iconVisible = iconVisible;
        this.isLeft = isLeft;
    }

    @Override
    public Object f(Object modifier, Object composer, Object changed) {
        if (!Boolean.TRUE.equals(iconVisible.a())) {
            return compose.host.ModChain.orEmpty(modifier);
        }
        return compose.host.ModChain.of(modifier, this);
    }
}
