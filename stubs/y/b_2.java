/* Stands in for androidx.compose.foundation.text the cursor-handle composables (R8 name): a = CursorHandle(offset
 * provider, modifier, minimum touch target size), b = DefaultCursorHandle(modifier). The stand-in's text fields
 * are Android EditTexts, which draw their own handles, so these emit an empty box. */
package y;

public final class b_2 {
    private b_2() {
    }

    public static void a(J.o_2 offsetProvider, Object modifier, long minTouchTargetSize, compose.recomposer.Composer composer,
            int changed) {
        compose.host.Ui.box(composer, modifier);
    }

    public static void b(Object modifier, compose.recomposer.Composer composer, int changed, int defaults) {
        compose.host.Ui.box(composer, modifier);
    }
}
