/* Stands in for the Dp constants of DripButtonContent variant 6 (a strip: padding and height). */
package metrics;

public final class Dimens {
    public static final float lineSpacing = 4f;
    public static final float lineHeight = 2f;

    private Dimens() {
    }
}
