/* Stands in for androidx.compose.ui.text.font.FontWeight.Normal (CarPlayStatusContent name). */
package text;

public final class FontStyles extends compose.host.Ui.FontWeightImpl {
    public static final FontStyles normal = new FontStyles(400);

    public FontStyles(int weight) {
        super(weight);
    }
}
