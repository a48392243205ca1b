/* Stands in for androidx.compose.material3.ChipKt: FilterChip (selected, onClick, label, modifier, enabled,
 * leadingIcon, colors, elevation, border); $default bits follow material3's order (8 modifier, 16 enabled). */
package androidx.compose.material3;



public final class ChipKt {
    private ChipKt() {
    }

    public static void FilterChip(boolean selected, Object onClick, Object label, Object modifier, boolean enabled,
            Object leadingIcon, SelectableChipColors colors, Object elevation, Object border, compose.recomposer.Composer composer,
            int changed, int defaults) {
        compose.host.Ui.chip(composer, selected, onClick, label, (defaults & 8) != 0 ? null : modifier,
                (defaults & 16) != 0 || enabled, colors);
    }
}
