/* Stands in for androidx.compose.material3.ButtonKt: Button, OutlinedButton, TextButton (onClick, modifier, enabled,
 * shape, colors, elevation/border, [contentPadding,] content; $default bits 2 modifier, 4 enabled, 16 colors);
 * SnackbarHost(hostState, modifier, snackbar) is SnackbarHostKt's, which this stand-in holds too. */
package androidx.compose.material3;

public final class ButtonKt {
    private ButtonKt() {
    }

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content). */
    public static void Button(Object onClick, Object modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, Object contentPadding, Object content, compose.recomposer.Composer composer,
            int changed, int defaults) {
        compose.host.Ui.button(composer, compose.host.Ui.FILLED, onClick, (defaults & 2) != 0 ? null : modifier,
                (defaults & 4) != 0 || enabled, shape, (defaults & 16) != 0 ? null : colors, content);
    }

    public static void OutlinedButton(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation,
            Object border, Object content, compose.recomposer.Composer composer, int changed, int defaults) {
        compose.host.Ui.button(composer, compose.host.Ui.OUTLINED, onClick, (defaults & 2) != 0 ? null : modifier,
                (defaults & 4) != 0 || enabled, shape, (defaults & 16) != 0 ? null : colors, content);
    }

    public static void TextButton(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object border,
            Object content, compose.recomposer.Composer composer, int changed, int defaults) {
        compose.host.Ui.button(composer, compose.host.Ui.TEXT, onClick, (defaults & 2) != 0 ? null : modifier,
                (defaults & 4) != 0 || enabled, shape, (defaults & 16) != 0 ? null : colors, content);
    }

    public static void SnackbarHost(Object hostState, Object modifier, Object snackbar, compose.recomposer.Composer composer, int changed) {
        compose.host.Ui.snackbarHost(composer, hostState);
    }
}
