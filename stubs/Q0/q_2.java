/* Stands in for androidx.compose.ui.text.font.TypefaceRequest (R8 name): a family, b weight, c style, d synthesis, e resource loader key. */
package Q0;

public final class q_2 {
    public final Object a;
    public final Object b;
    public final int c;
    public final int d;
    public final Object e;

    public q_2(Object a, Object b, int c, int d, Object e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
