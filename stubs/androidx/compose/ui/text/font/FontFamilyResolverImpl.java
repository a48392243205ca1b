/* Stands in for androidx.compose.ui.text.font.FontFamilyResolverImpl: resolve(request), whose value
 * is the typeface. */
package androidx.compose.ui.text.font;

public class FontFamilyResolverImpl {
    /** The font loader and the platform resolve interceptor (font weight adjustment), when built with them. */
    public Object loader;
    public AndroidFontResolveInterceptor interceptor;

    public FontFamilyResolverImpl() {
    }

    public FontFamilyResolverImpl(Object loader, AndroidFontResolveInterceptor interceptor) {
        this.loader = loader;
        this.interceptor = interceptor;
    }

    public Result resolve(TypefaceRequest request) {
        boolean bold = request.fontWeight instanceof compose.host.Ui.FontWeightImpl && ((compose.host.Ui.FontWeightImpl) request.fontWeight).weight
                + (interceptor == null ? 0 : interceptor.fontWeightAdjustment) >= 600;
        return new Result(android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, bold ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL));
    }

    /** A resolved typeface (a). */
    public static final class Result {
        public final Object value;

        public Result(Object a) {
            this.value = a;
        }
    }
}
