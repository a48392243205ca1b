/* Stands in for the Compose foundation selection handle draw block (a lambda given to drawWithCache): it
 * reports where the handle hangs, the offset provider's current position, on the start or end side. */
package androidx.compose.foundation.text.selection;

import kotlin.jvm.functions.Function1;

public final class SelectionHandleDrawLambda implements Function1<Object, Object> {
    public final OffsetProvider content;
    public final boolean isVertical;
    public final boolean isStartHandle;

    public SelectionHandleDrawLambda(OffsetProvider content, boolean isVertical, boolean isStartHandle) {
        this.content = content;
        this.isVertical = isVertical;
        this.isStartHandle = isStartHandle;
    }

    /** The packed Offset (x high, y low) the handle is drawn at. */
    @Override
    public Object invoke(Object drawScope) {
        return content.provide();
    }
}
