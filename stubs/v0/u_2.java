// Stand-in for Compose ui PointerInputChange: one pointer's current and previous state.
package v0;

public final class u_2 {
    /** id */
    public final long a;
    /** uptimeMillis */
    public final long b;
    /** position (packed Offset) */
    public final long c;
    /** pressed */
    public final boolean d;
    /** previousUptimeMillis */
    public final long f;
    /** previousPosition (packed Offset) */
    public final long g;
    /** previousPressed */
    public final boolean h;
    /** pointer type */
    public final int i;
    private boolean consumed;

    public u_2(long id, long uptimeMillis, long position, boolean pressed, long previousUptimeMillis,
            long previousPosition, boolean previousPressed, int type) {
        this.a = id;
        this.b = uptimeMillis;
        this.c = position;
        this.d = pressed;
        this.f = previousUptimeMillis;
        this.g = previousPosition;
        this.h = previousPressed;
        this.i = type;
    }

    /** consume */
    public void a() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
