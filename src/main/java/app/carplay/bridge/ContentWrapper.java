/*
 * Two-argument composable wrapper. Kind 0 renders SectionTitle with the stored string; kind 1
 * passes the stored modifier to AndroidCursorHandle_androidKt.DefaultCursorHandle. The integer argument is ignored, and flags comes
 * from construction instead.
 */
package app.carplay.bridge;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.ui.Modifier;
import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2<Object, Object, Object> {
    public final Object content;
    public final int flags;
    public final int kind;
    public ContentWrapper(Modifier modifier, int changed, int flags) { this.kind = 1; this.content = modifier; this.flags = flags; }
    public ContentWrapper(String title, int flags) { this.kind = 0; this.content = title; this.flags = flags; }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;

        switch (this.kind) {
            case 0: {
                // Kind 0 passes flags with bit 0 set through updateChangedFlags as its changed value;
                // kind 1 uses updateChangedFlags(1) there and passes flags separately as the last argument.
                int changed = ComposerKt.updateChangedFlags(this.flags | 1);
                ScreenContent.SectionTitle((String) this.content, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ComposerKt.updateChangedFlags(1);
                AndroidCursorHandle_androidKt.DefaultCursorHandle((Modifier) this.content, composer, changed, this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
