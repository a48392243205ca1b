// Stand-in for Compose ui DrawResult of CacheDrawScope.onDrawBehind: the block that draws behind the
// content (an R8-merged lambda kind, here 14).
package app.draw;

public final class DrawOp {
    public final int kind;
    public final k2.c_2 block;

    public DrawOp(int kind, k2.c_2 block) {
        this.kind = kind;
        this.block = block;
    }

    public void draw(app.paint.Drawing scope) {
        block.i(scope);
    }
}
