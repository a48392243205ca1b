/* Stands in for androidx.compose.ui.window.AndroidPopup_androidKt: Popup. The Compose stand-in has
 * no separate popup window: the content is composed in place, inside a group keyed by the popup. */
package androidx.compose.ui.window;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class AndroidPopup_androidKt {
    private AndroidPopup_androidKt() {
    }

    /** Popup(positionProvider, onDismissRequest, properties, content, composer, changed, defaults) */
    public static void Popup(Object positionProvider, Object onDismissRequest, PopupProperties properties, ComposableLambdaImpl content,
                         Object composer, int changed, int defaults) {
        compose.recomposer.Composer c = (compose.recomposer.Composer) composer;
        c.startReplaceableGroup(-1_590_384_240);
        content.invoke(c, (changed >> 9) & 14);
        c.endReplaceableGroup();
    }
}
