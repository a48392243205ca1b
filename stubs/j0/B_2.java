/* Stands in for androidx.compose.ui.graphics.Outline.Rounded (R8 name; c = the round rect). */
package j0;

public final class B_2 {
    public final i0.d_2 c;

    public B_2(i0.d_2 c) {
        this.c = c;
    }
}
