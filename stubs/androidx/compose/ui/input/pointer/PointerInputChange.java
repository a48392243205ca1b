/* Stands in for androidx.compose.ui.input.pointer.PointerInputChange: one pointer's current and
 * previous state. */
package androidx.compose.ui.input.pointer;

public final class PointerInputChange {
    /** id */
    public final long id;
    /** uptimeMillis */
    public final long uptimeMillis;
    /** position (packed Offset) */
    public final long position;
    /** pressed */
    public final boolean pressed;
    /** previousUptimeMillis */
    public final long previousUptimeMillis;
    /** previousPosition (packed Offset) */
    public final long previousPosition;
    /** previousPressed */
    public final boolean previousPressed;
    /** pointer type */
    public final int type;
    private boolean consumed;

    public PointerInputChange(long id, long uptimeMillis, long position, boolean pressed, long previousUptimeMillis,
            long previousPosition, boolean previousPressed, int type) {
        this.id = id;
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.pressed = pressed;
        this.previousUptimeMillis = previousUptimeMillis;
        this.previousPosition = previousPosition;
        this.previousPressed = previousPressed;
        this.type = type;
    }

    /** consume */
    public void consume() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
