/* Stands in for androidx.compose.material3.FilterChipDefaults (Height, filterChipColors). */
package androidx.compose.material3;



public final class FilterChipDefaults {
    public static final float Height = 32f;

    private FilterChipDefaults() {
    }

    public static SelectableChipColors filterChipColors(long selectedContainerColor, long selectedLabelColor,
            compose.recomposer.Composer composer) {
        // Keeps only two colours, while material3 fills the rest from the theme.
        return new SelectableChipColors(selectedContainerColor, selectedLabelColor);
    }
}
