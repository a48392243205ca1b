/* Stands in for androidx.core's GradientColorInflaterCompat.ColorStops (JsonReader's gradient
 * role calls it H.q_2, a name R8 also gave an unrelated Compose class): the colours (b_3) and
 * offsets (c) of a gradient, from <item> stops or from start/center/end colours. */
package compat;

import java.util.List;

public final class ColorStops {
    public final int[] b_3;
    public final float[] c;

    public ColorStops(List<Integer> colors, List<Float> offsets) {
        b_3 = new int[colors.size()];
        c = new float[offsets.size()];
        for (int i = 0; i < b_3.length; i++) b_3[i] = colors.get(i);
        for (int i = 0; i < c.length; i++) c[i] = offsets.get(i);
    }

    public ColorStops(int startColor, int endColor) {
        b_3 = new int[]{startColor, endColor};
        c = new float[]{0f, 1f};
    }

    public ColorStops(int startColor, int centerColor, int endColor) {
        b_3 = new int[]{startColor, centerColor, endColor};
        c = new float[]{0f, 0.5f, 1f};
    }
}
