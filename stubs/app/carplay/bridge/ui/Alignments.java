/* Stands in for androidx.compose.ui.Alignment (Top, CenterVertically, CenterHorizontally), ScreenContent's names. */
package app.carplay.bridge.ui;


public final class Alignments {
    public static final VerticalAlignment top = new VerticalAlignment(-1f);
    public static final VerticalAlignment verticalCenter = new VerticalAlignment(0f);
    public static final HorizontalAlignment centerHorizontally = new HorizontalAlignment(0f);

    private Alignments() {
    }
}
