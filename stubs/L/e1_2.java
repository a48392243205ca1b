/* Stands in for androidx.compose.material3.Switch (R8 name a): checked, onCheckedChange, modifier, enabled, colors;
 * $default bits 4 modifier, 16 enabled (thumbContent, bit 8, is dropped). */
package L;

public final class e1_2 {
    private e1_2() {
    }

    public static void a(boolean checked, Object onCheckedChange, Object modifier, boolean enabled, Object colors,
            compose.recomposer.Composer composer, int changed, int defaults) {
        compose.host.Ui.switchControl(composer, checked, onCheckedChange, (defaults & 4) != 0 ? null : modifier,
                (defaults & 16) != 0 || enabled);
    }
}
