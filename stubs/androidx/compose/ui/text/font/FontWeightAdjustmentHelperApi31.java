/* Stands in for the Compose ui-text API 31 font weight adjustment helper:
 * INSTANCE.fontWeightAdjustment(context). */
package androidx.compose.ui.text.font;

public final class FontWeightAdjustmentHelperApi31 {
    public static final FontWeightAdjustmentHelperApi31 INSTANCE = new FontWeightAdjustmentHelperApi31();

    private FontWeightAdjustmentHelperApi31() {
    }

    /** Configuration.fontWeightAdjustment, 0 when undefined. */
    public int fontWeightAdjustment(android.content.Context context) {
        int adjustment = context.getResources().getConfiguration().fontWeightAdjustment;
        return adjustment == android.content.res.Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED ? 0 : adjustment;
    }
}
