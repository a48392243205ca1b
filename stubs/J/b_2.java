/* Stands in for the Compose foundation selection handle draw block (R8 lambda): given to drawWithCache, it reports
 * where the handle hangs: the offset provider's current position, on the start or end side. */
package J;

import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1<Object, Object> {
    public final o_2 content;
    public final boolean isVertical;
    public final boolean isStartHandle;

    public b_2(o_2 content, boolean isVertical, boolean isStartHandle) {
        this.content = content;
        this.isVertical = isVertical;
        this.isStartHandle = isStartHandle;
    }

    /** The packed Offset (x high, y low) the handle is drawn at. */
    @Override
    public Object invoke(Object drawScope) {
        return content.a();
    }
}
