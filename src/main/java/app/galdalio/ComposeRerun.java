/*
 * Restart blocks of two settings sections: kind 3 composes ScreenContent.StatusIndicator again,
 * kind 4 ScreenContent.LogList, with the arguments of the first run and its changed flags marked
 * as forced.
 */
package app.galdalio;

import app.carplay.bridge.BridgeUiState;
import app.carplay.bridge.ScreenContent;
import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ComposeRerun implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object target;
    public final Function0 action;
    public final int changed;

    public ComposeRerun(Object target, Function0 action, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        int flags = ComposerKt.updateChangedFlags(changed | 1);
        switch (kind) {
            case 3:
                ScreenContent.StatusIndicator((BridgeUiState) target, action, (Composer) composer, flags);
                break;
            default:
                ScreenContent.LogList((List) target, action, (Composer) composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
