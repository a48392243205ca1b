/* Stands in for androidx.core's GradientColorInflaterCompat.ColorStops: the colours and offsets of
 * a gradient, from <item> stops or from start/center/end colours. */
package androidx.core.content.res;

import java.util.List;

public final class ColorStops {
    public final int[] colors;
    public final float[] offsets;

    public ColorStops(List<Integer> colorList, List<Float> offsetList) {
        colors = new int[colorList.size()];
        offsets = new float[offsetList.size()];
        for (int i = 0; i < colors.length; i++) colors[i] = colorList.get(i);
        for (int i = 0; i < offsets.length; i++) offsets[i] = offsetList.get(i);
    }

    public ColorStops(int startColor, int endColor) {
        colors = new int[]{startColor, endColor};
        offsets = new float[]{0f, 1f};
    }

    public ColorStops(int startColor, int centerColor, int endColor) {
        colors = new int[]{startColor, centerColor, endColor};
        offsets = new float[]{0f, 0.5f, 1f};
    }
}
