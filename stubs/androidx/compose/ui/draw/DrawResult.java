/* Stands in for androidx.compose.ui.draw.DrawResult of CacheDrawScope.onDrawBehind: the block that
 * draws behind the content (a merged lambda kind, here 14). */
package androidx.compose.ui.draw;

import androidx.compose.ui.graphics.drawscope.AndroidCanvasDrawScope;
import kotlin.jvm.functions.Function1;

public final class DrawResult {
    public final int kind;
    public final Function1 block;

    public DrawResult(int kind, Function1 block) {
        this.kind = kind;
        this.block = block;
    }

    public void draw(AndroidCanvasDrawScope scope) {
        block.invoke(scope);
    }
}
