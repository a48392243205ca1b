/* Stands in for androidx.compose.foundation.layout.Box(modifier) without content (DripButtonContent name). */
package layout;

public final class IconHost {
    private IconHost() {
    }

    public static void show(Object modifier, compose.recomposer.Composer composer, int changed) {
        compose.host.Ui.box(composer, modifier);
    }
}
