/* Stands in for androidx.compose.ui.graphics.Outline.Rectangle (R8 name; c = the rect). */
package j0;

public final class A_2 {
    public final i0.c_2 c;

    public A_2(i0.c_2 c) {
        this.c = c;
    }
}
