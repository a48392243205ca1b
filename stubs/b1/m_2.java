/* Stands in for androidx.compose.ui.window.Popup (R8 name). The Compose stand-in has no separate popup window:
 * the content is composed in place, inside a group keyed by the popup. */
package b1;

public final class m_2 {
    private m_2() {
    }

    /** Popup(positionProvider, onDismissRequest, properties, content, composer, changed, defaults) */
    public static void a(Object positionProvider, Object onDismissRequest, t_2 properties, W.f_2 content,
                         Object composer, int changed, int defaults) {
        compose.recomposer.Composer c = (compose.recomposer.Composer) composer;
        c.startReplaceableGroup(-1_590_384_240);
        content.invoke(c, (changed >> 9) & 14);
        c.endReplaceableGroup();
    }
}
