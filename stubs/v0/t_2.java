// Stand-in for Compose ui PointerEvent helpers (changedToDown/Up, positionChange).
package v0;

public final class t_2 {
    private t_2() {
    }

    /** changedToDownIgnoreConsumed */
    public static boolean a(u_2 change) {
        return !change.h && change.d;
    }

    /** changedToUp */
    public static boolean c(u_2 change) {
        return !change.isConsumed() && change.h && !change.d;
    }

    /** positionChangeInternal: the movement since the previous event, zero once consumed */
    public static long g(u_2 change, boolean ignoreConsumed) {
        if (!ignoreConsumed && change.isConsumed()) {
            return 0L;
        }
        return i0.b_2.d(change.c, change.g);
    }
}
