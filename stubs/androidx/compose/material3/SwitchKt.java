/* Stands in for androidx.compose.material3.SwitchKt: Switch(checked, onCheckedChange, modifier, enabled, colors;
 * $default bits 4 modifier, 16 enabled; thumbContent, bit 8, is dropped) and the thumb's SnapSpec. */
package androidx.compose.material3;

public final class SwitchKt {
    /** SnapSpec: the pressed thumb jumps to the target without animating. */
    public static final Object SnapSpec = new Object() {
        @Override
        public String toString() {
            return "SnapSpec";
        }
    };

    private SwitchKt() {
    }

    public static void Switch(boolean checked, Object onCheckedChange, Object modifier, boolean enabled, Object colors,
            compose.recomposer.Composer composer, int changed, int defaults) {
        compose.host.Ui.switchControl(composer, checked, onCheckedChange, (defaults & 4) != 0 ? null : modifier,
                (defaults & 16) != 0 || enabled);
    }
}
