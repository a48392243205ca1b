/* Stands in for androidx.compose.foundation.BorderCache (R8 name): a image, b canvas, c draw scope, d path. */
package o;

public class x_2 {
    public j0.d_2 a;
    public j0.a_2 b;
    public l0.b_2 c;
    public j0.h_2 d;

    public x_2() {
    }
}
