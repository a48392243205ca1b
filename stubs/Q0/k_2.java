/* Stands in for androidx.compose.ui.text.font.FontWeight (R8 name; d = Bold). */
package Q0;

public final class k_2 extends compose.host.Ui.FontWeightImpl {
    public static final k_2 d = new k_2(700);

    public k_2(int weight) {
        super(weight);
    }
}
