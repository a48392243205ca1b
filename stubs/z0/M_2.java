// Stand-in for Compose ui MeasureResult: size, alignment lines and the placement block.
package z0;

import java.util.Map;

public class M_2 {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final kotlin.jvm.functions.Function1 placement;

    public M_2(int width, int height, Map alignmentLines, kotlin.jvm.functions.Function1 placement) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placement = placement;
    }
}
