/* Stands in for androidx.compose.ui.text.font.AndroidFontResolveInterceptor (R8 name): a = the font weight adjustment. */
package Q0;

public final class a_2 {
    public final int a;

    public a_2(int fontWeightAdjustment) {
        this.a = fontWeightAdjustment;
    }
}
