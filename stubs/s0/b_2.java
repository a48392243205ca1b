/*
 * Stands in for androidx.compose.ui.input.pointer.PointerInputChange (R8-renamed): b = uptime ms,
 * c = packed position, d = pressed, g = previous position, h = previously pressed.
 */
package s0;

public final class b_2 {
    public final long b;
    public final long c;
    public final boolean d;
    public final long g;
    public final boolean h;

    public b_2(long uptimeMillis, long position, boolean pressed, long previousPosition, boolean previousPressed) {
        this.b = uptimeMillis;
        this.c = position;
        this.d = pressed;
        this.g = previousPosition;
        this.h = previousPressed;
    }
}
