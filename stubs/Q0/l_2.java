/* Stands in for the API 31 font weight adjustment helper of Compose ui-text (R8 name): a.a(context). */
package Q0;

public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {
    }

    /** Configuration.fontWeightAdjustment, 0 when undefined. */
    public int a(android.content.Context context) {
        int adjustment = context.getResources().getConfiguration().fontWeightAdjustment;
        return adjustment == android.content.res.Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED ? 0 : adjustment;
    }
}
