/* Stands in for androidx.compose.ui.text.font.AndroidFontResolveInterceptor: the font weight
 * adjustment. */
package androidx.compose.ui.text.font;

public final class AndroidFontResolveInterceptor {
    public final int fontWeightAdjustment;

    public AndroidFontResolveInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }
}
