/* Stands in for androidx.compose.material3.FilterChipDefaults (Height, filterChipColors). */
package app.animation;


public final class ChipDefaults {
    public static final float height = 32f;

    private ChipDefaults() {
    }

    public static ChipColors chipColors(long selectedContainerColor, long selectedLabelColor,
            compose.recomposer.Composer composer) {
        return new ChipColors(selectedContainerColor, selectedLabelColor);
    }
}
