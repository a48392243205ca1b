/* Stands in for androidx.compose.foundation.text.TextFieldScrollerPosition (R8 name): a the scroll offset;
 * a(...) moves the offset so that the cursor rectangle stays inside the visible part. */
package y;

public final class m0_2 {
    public final Offset a = new Offset();

    public m0_2() {
    }

    public void a(q.p0_2 orientation, i0.c_2 cursor, int containerSize, int textFieldSize) {
        float maximum = Math.max(0f, textFieldSize - containerSize);
        float start = orientation == q.p0_2.Vertical ? cursor.b : cursor.a;
        float end = orientation == q.p0_2.Vertical ? cursor.d : cursor.c;
        float offset = a.value;
        if (end > offset + containerSize) {
            offset = end - containerSize;
        } else if (start < offset) {
            offset = start;
        }
        a.value = Math.max(0f, Math.min(maximum, offset));
    }

    /** A float value: g() reads it. */
    public static final class Offset {
        float value;

        public float g() {
            return value;
        }
    }
}
