/* Stands in for androidx.compose.ui.text.font.FontFamilyResolverImpl (R8 name): a = resolve(request), whose a is the typeface. */
package Q0;

public class e_2 {
    /** The font loader and the platform resolve interceptor (font weight adjustment), when built with them. */
    public Object loader;
    public a_2 interceptor;

    public e_2() {
    }

    public e_2(Object loader, a_2 interceptor) {
        this.loader = loader;
        this.interceptor = interceptor;
    }

    public Result a(q_2 request) {
        boolean bold = request.b instanceof compose.host.Ui.FontWeightImpl && ((compose.host.Ui.FontWeightImpl) request.b).weight
                + (interceptor == null ? 0 : interceptor.a) >= 600;
        return new Result(android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, bold ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL));
    }

    /** A resolved typeface (a). */
    public static final class Result {
        public final Object a;

        public Result(Object a) {
            this.a = a;
        }
    }
}
