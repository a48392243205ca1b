/* Stands in for androidx.compose.ui.text.font.FontWeight: a weight from 1 to 1000; Normal (400),
 * Medium (500), Bold (700). */
package androidx.compose.ui.text.font;

public final class FontWeight extends compose.host.Ui.FontWeightImpl {
    public static final FontWeight Normal = new FontWeight(400);
    public static final FontWeight Medium = new FontWeight(500);
    public static final FontWeight Bold = new FontWeight(700);

    public FontWeight(int weight) {
        super(weight);
        if (weight < 1 || weight > 1000) {
            throw new IllegalArgumentException("Font weight can be in range [1, 1000]. Current value: " + weight);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontWeight && ((FontWeight) other).weight == this.weight;
    }

    @Override
    public int hashCode() {
        return this.weight;
    }
}
