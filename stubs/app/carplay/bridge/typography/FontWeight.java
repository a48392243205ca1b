/* Stands in for androidx.compose.ui.text.font.FontWeight (Medium, Bold). */
package app.carplay.bridge.typography;


public final class FontWeight extends compose.host.Ui.FontWeightImpl {
    public static final FontWeight medium = new FontWeight(500);
    public static final FontWeight bold = new FontWeight(700);

    public FontWeight(int weight) {
        super(weight);
    }
}
