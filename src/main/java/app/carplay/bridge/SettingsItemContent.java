/*
 * Calls ScreenContent.SettingsItem again with the title, callback, subtitle, enabled, modifier,
 * style and selected values captured at construction. The incoming integer is ignored. Instead
 * changedFlags with bit 0 set goes through C, and defaultFlags is passed unchanged as the final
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
    public final boolean enabled; public final boolean selected; public final int style; public final int changedFlags; public final int defaultFlags; public final String subtitle; public final Function1 onClick; public final Modifier modifier;
    public final String title;
    /**
     * The arguments arrive in SettingsItem's parameter order, which the call in h reproduces field
     * by field.
     */
    public SettingsItemContent(String str, Function1 consumer, String str2, boolean z, Modifier slot, int i, boolean z2, int i2, int i3) { this.title = str; this.onClick = consumer; this.subtitle = str2; this.enabled = z; this.modifier = slot; this.style = i; this.selected = z2; this.changedFlags = i2; this.defaultFlags = i3; }
    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
        ScreenContent.LabeledInfoRow(this.title, this.onClick, this.subtitle, this.enabled, this.modifier, this.style, this.selected, composer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
