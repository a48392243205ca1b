/* Stands in for androidx.compose.foundation.layout.SpacerKt: Spacer. */
package androidx.compose.foundation.layout;

public final class SpacerKt {
    private SpacerKt() {
    }

    public static void Spacer(compose.recomposer.Composer composer, Object modifier) {
        compose.host.Ui.spacer(composer, modifier);
    }
}
