/* Stands in for androidx.compose.ui.text.font.TypefaceRequest: family, weight, style, synthesis and
 * resource loader cache key. */
package androidx.compose.ui.text.font;

public final class TypefaceRequest {
    public final Object fontFamily;
    public final Object fontWeight;
    public final int fontStyle;
    public final int fontSynthesis;
    public final Object resourceLoaderCacheKey;

    public TypefaceRequest(Object a, Object b, int c, int d, Object e) {
        this.fontFamily = a;
        this.fontWeight = b;
        this.fontStyle = c;
        this.fontSynthesis = d;
        this.resourceLoaderCacheKey = e;
    }
}
