/* Stands in for androidx.compose.ui.graphics.AndroidPath (R8 name): a the android Path, b a scratch RectF, c bounds,
 * d op, e reset; a() new path, b(message) throws. */
package j0;

public class h_2 {
    public final android.graphics.Path a = new android.graphics.Path();
    public android.graphics.RectF b;

    public h_2() {
    }

    public static h_2 a() {
        return new h_2();
    }

    public static void b(String message) {
        throw new IllegalStateException(message);
    }

    public i0.c_2 c() {
        android.graphics.RectF r = new android.graphics.RectF();
        a.computeBounds(r, true);
        return new i0.c_2(r.left, r.top, r.right, r.bottom);
    }

    /** op(first, second, operation): 0 = Difference. */
    public boolean d(h_2 first, h_2 second, int operation) {
        android.graphics.Path.Op op = operation == 0 ? android.graphics.Path.Op.DIFFERENCE
                : operation == 1 ? android.graphics.Path.Op.INTERSECT : android.graphics.Path.Op.UNION;
        return a.op(first.a, second.a, op);
    }

    public void e() {
        a.reset();
    }
}
