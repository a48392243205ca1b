/* Stands in for androidx.compose.ui.platform.CompositionLocalsKt (R8 name): s = LocalViewConfiguration. */
package C0;

public final class w0_2 {
    /** Compose's defaults: 400 ms long press, 300 ms double tap, 8 px touch slop. */
    public static final compose.host.Local s = new compose.host.Local(new c1_2(400L, 300L, 8f));

    private w0_2() {
    }
}
