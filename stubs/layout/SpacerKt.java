/* Stands in for androidx.compose.foundation.layout.Spacer. */
package layout;

public final class SpacerKt {
    private SpacerKt() {
    }

    public static void Spacer(compose.recomposer.Composer composer, Object modifier) {
        compose.host.Ui.spacer(composer, modifier);
    }
}
