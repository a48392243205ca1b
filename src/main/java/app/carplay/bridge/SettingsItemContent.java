/*
 * Calls ScreenContent.LabeledInfoRow again with the value, onValueChange, label, enabled, modifier,
 * keyboardType and masked values captured at construction. The incoming integer is ignored. Instead
 * changed with bit 0 set goes through updateChangedFlags, and defaults is passed unchanged as the final
 * argument.
 */
package app.carplay.bridge;

import androidx.compose.ui.Modifier;
import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsItemContent implements Function2<Object, Object, Object> {
    public final boolean enabled; public final boolean masked; public final int keyboardType; public final int changed; public final int defaults; public final String label; public final Function1 onValueChange; public final Modifier modifier;
    public final String value;
    /**
     * The arguments arrive in LabeledInfoRow's parameter order, which the call in invoke reproduces field
     * by field.
     */
    public SettingsItemContent(String value, Function1 onValueChange, String label, boolean enabled, Modifier modifier, int keyboardType, boolean masked, int changed, int defaults) { this.value = value; this.onValueChange = onValueChange; this.label = label; this.enabled = enabled; this.modifier = modifier; this.keyboardType = keyboardType; this.masked = masked; this.changed = changed; this.defaults = defaults; }
    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ComposerKt.updateChangedFlags(this.changed | 1);
        ScreenContent.LabeledInfoRow(this.value, this.onValueChange, this.label, this.enabled, this.modifier, this.keyboardType, this.masked, composer, changed, this.defaults);
        return Unit.INSTANCE;
    }
}
