/*
 * Callback that renders one of two pieces of content, chosen by which constructor set kind. Kind 0
 * draws ScreenContent.BadgeChip from a text and a colour, and kind 1 passes an OffsetProvider item to AndroidCursorHandle_androidKt.CursorHandle.
 */
package app.carplay.bridge;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.ui.Modifier;
import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object target;
    public final Modifier modifier;
    public final long colorOrTouchSize;

    public ActionContent(String text, long color, Modifier modifier, int _pad) {
        this.kind = 0;
        this.target = text;
        this.colorOrTouchSize = color;
        this.modifier = modifier;
    }

    public ActionContent(OffsetProvider item, Modifier modifier, long minTouchTargetSize, int _pad) {
        this.kind = 1;
        this.target = item;
        this.modifier = modifier;
        this.colorOrTouchSize = minTouchTargetSize;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                // The changed argument is never read; both branches pass the fixed mask from
                // ComposerKt.updateChangedFlags(1).
                int mask = ComposerKt.updateChangedFlags(1);
                ScreenContent.BadgeChip((String) target, colorOrTouchSize, modifier, (Composer) composer, mask);
                return Unit.INSTANCE;
            }
            default: {
                int mask = ComposerKt.updateChangedFlags(1);
                AndroidCursorHandle_androidKt.CursorHandle((OffsetProvider) target, modifier, colorOrTouchSize, (Composer) composer, mask);
                return Unit.INSTANCE;
            }
        }
    }
}
