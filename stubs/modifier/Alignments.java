/* Stands in for androidx.compose.ui.Alignment (CenterVertically under centerStart / centerLeft,
 * CenterHorizontally), ConnectionModeContent / CarPlayStatusContent names. */
package modifier;

public final class Alignments {
    public static final compose.host.Align centerStart = new compose.host.Align(compose.host.Align.VERTICAL, 0f);
    public static final compose.host.Align centerLeft = new compose.host.Align(compose.host.Align.VERTICAL, 0f);
    public static final compose.host.Align centerHorizontally = new compose.host.Align(compose.host.Align.HORIZONTAL, 0f);

    private Alignments() {
    }
}
