/* Stands in for androidx.compose.material3.MaterialTheme (misnamed Scaffold.scaffold): colorScheme, shapes,
 * typography, content. */
package app.animation;


public final class Scaffold {
    private Scaffold() {
    }

    public static void scaffold(ColorScheme colorScheme, Object shapes, Object typography, Object content,
            compose.recomposer.Composer composer, int changed) {
        compose.host.Ui.theme(composer, colorScheme, content);
    }
}
