/* Stands in for androidx.compose.ui.platform.CompositionLocalsKt: LocalViewConfiguration, and LocalTextContextMenu
 * (the text context menu local, no default). */
package androidx.compose.ui.platform;

public final class CompositionLocalsKt {
    /** Compose's defaults: 400 ms long press, 300 ms double tap, 8 px touch slop. */
    public static final compose.host.Local LocalViewConfiguration = new compose.host.Local(new ViewConfiguration(400L, 300L, 8f));

    public static final compose.host.Local LocalTextContextMenu = new compose.host.Local(null);

    private CompositionLocalsKt() {
    }
}
