/* Stands in for androidx.compose.foundation.layout.Box(modifier) without content (divider). */
package app.carplay.bridge.layout;


public final class Dividers {
    private Dividers() {
    }

    public static void divider(Object modifier, compose.recomposer.Composer composer, int changed) {
        compose.host.Ui.box(composer, modifier);
    }
}
