// Stand-in for Compose ui DrawResult of CacheDrawScope.onDrawBehind: the block that draws behind the
// content (an R8-merged lambda kind, here 14).
package app.draw;

import kotlin.jvm.functions.Function1;

public final class DrawOp {
    public final int kind;
    public final Function1 block;

    public DrawOp(int kind, Function1 block) {
        this.kind = kind;
        this.block = block;
    }

    public void draw(app.paint.Drawing scope) {
        block.invoke(scope);
    }
}
