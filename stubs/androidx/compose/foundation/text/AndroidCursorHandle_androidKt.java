/* Stands in for androidx.compose.foundation.text.AndroidCursorHandle_androidKt: CursorHandle(offset provider,
 * modifier, minimum touch target size) and DefaultCursorHandle(modifier). The stand-in's text fields are Android
 * EditTexts, which draw their own handles, so these emit an empty box. */
package androidx.compose.foundation.text;

import androidx.compose.foundation.text.selection.OffsetProvider;

public final class AndroidCursorHandle_androidKt {
    private AndroidCursorHandle_androidKt() {
    }

    public static void CursorHandle(OffsetProvider offsetProvider, Object modifier, long minTouchTargetSize, compose.recomposer.Composer composer,
            int changed) {
        compose.host.Ui.box(composer, modifier);
    }

    public static void DefaultCursorHandle(Object modifier, compose.recomposer.Composer composer, int changed, int defaults) {
        compose.host.Ui.box(composer, modifier);
    }
}
