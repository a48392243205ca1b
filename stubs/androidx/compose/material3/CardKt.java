/* Stands in for androidx.compose.material3.CardKt: Card(modifier, shape, colors, elevation, content). */
package androidx.compose.material3;


public final class CardKt {
    private CardKt() {
    }

    /** Card(modifier, shape, colors, elevation, content). */
    public static void Card(Object modifier, Object shape, CardColors colors, Object elevation, Object content,
            compose.recomposer.Composer composer, int changed) {
        long container = colors != null ? colors.containerColor : 16L;
        long contentColor = colors != null ? colors.contentColor : 16L;
        compose.host.Ui.card(composer, modifier, shape, container, contentColor, content);
    }
}
