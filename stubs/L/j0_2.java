/* Stands in for androidx.compose.material3 buttons and SnackbarHost (R8-merged statics): d = OutlinedButton, f = TextButton
 * (onClick, modifier, enabled, shape, colors, elevation/border, content; $default bits 2 modifier, 4 enabled),
 * e = SnackbarHost(hostState, modifier, snackbar). */
package L;

public final class j0_2 {
    private j0_2() {
    }

    public static void d(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation,
            Object border, Object content, compose.recomposer.Composer composer, int changed, int defaults) {
        compose.host.Ui.button(composer, compose.host.Ui.OUTLINED, onClick, (defaults & 2) != 0 ? null : modifier,
                (defaults & 4) != 0 || enabled, shape, (defaults & 16) != 0 ? null : colors, content);
    }

    public static void f(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object border,
            Object content, compose.recomposer.Composer composer, int changed, int defaults) {
        compose.host.Ui.button(composer, compose.host.Ui.TEXT, onClick, (defaults & 2) != 0 ? null : modifier,
                (defaults & 4) != 0 || enabled, shape, (defaults & 16) != 0 ? null : colors, content);
    }

    public static void e(Object hostState, Object modifier, Object snackbar, compose.recomposer.Composer composer, int changed) {
        compose.host.Ui.snackbarHost(composer, hostState);
    }
}
