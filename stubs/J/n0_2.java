/* Stands in for androidx.compose.foundation.text.LegacyTextFieldState (R8 name). */
package J;

public class n0_2 {
    /** The text layout result holder (d() = the layout, or null before the first layout). */
    public Layout d;
    public boolean hasFocus;
    public R0.w_2 value = new R0.w_2(new M0.L_2.Text(""), 0L);

    public n0_2() {
    }

    /** hasFocus */
    public boolean k() {
        return hasFocus;
    }

    /** The field value. */
    public R0.w_2 n() {
        return value;
    }

    /** TextLayoutResultProxy. */
    public static class Layout {
        public Object layout;

        public Object d() {
            return layout;
        }
    }
}
