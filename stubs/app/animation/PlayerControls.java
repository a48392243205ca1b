/* Stands in for androidx.compose.material3 Button (playerButton), OutlinedButton (playerIconButton, show) and
 * Card (playerCard). Button $default bits follow material3's order: 2 modifier, 4 enabled, 16 colors. */
package app.animation;


public final class PlayerControls {
    private PlayerControls() {
    }

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content). */
    public static void playerButton(Object onClick, Object modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, Object contentPadding, Object content, compose.recomposer.Composer composer,
            int changed, int defaults) {
        compose.host.Ui.button(composer, compose.host.Ui.FILLED, onClick, (defaults & 2) != 0 ? null : modifier,
                (defaults & 4) != 0 || enabled, shape, (defaults & 16) != 0 ? null : colors, content);
    }

    /** OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, content). */
    public static void playerIconButton(Object onClick, Object modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, Object content, compose.recomposer.Composer composer, int changed,
            int defaults) {
        compose.host.Ui.button(composer, compose.host.Ui.OUTLINED, onClick, (defaults & 2) != 0 ? null : modifier,
                (defaults & 4) != 0 || enabled, shape, (defaults & 16) != 0 ? null : colors, content);
    }

    /** OutlinedButton, CarPlayStatusContent's name. */
    public static void show(Object onClick, Object modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, Object content, compose.recomposer.Composer composer, int changed,
            int defaults) {
        playerIconButton(onClick, modifier, enabled, shape, colors, elevation, border, content, composer, changed, defaults);
    }

    /** Card(modifier, shape, colors, elevation, content). */
    public static void playerCard(Object modifier, Object shape, ColorSet colors, Object elevation, Object content,
            compose.recomposer.Composer composer, int changed) {
        long container = colors != null ? colors.containerColor : 16L;
        long contentColor = colors != null ? colors.contentColor : 16L;
        compose.host.Ui.card(composer, modifier, shape, container, contentColor, content);
    }
}
