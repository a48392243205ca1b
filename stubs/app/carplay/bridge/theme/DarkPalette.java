/* Stands in for androidx.compose.material3.tokens.ColorDarkTokens (material3's baseline dark colours). */
package app.carplay.bridge.theme;

public final class DarkPalette {
    public static final long primary = compose.host.Ui.color(0xFFD0BCFFL);
    public static final long onPrimary = compose.host.Ui.color(0xFF381E72L);
    public static final long primaryContainer = compose.host.Ui.color(0xFF4F378BL);
    public static final long onPrimaryContainer = compose.host.Ui.color(0xFFEADDFFL);
    public static final long inversePrimary = compose.host.Ui.color(0xFF6750A4L);
    public static final long secondary = compose.host.Ui.color(0xFFCCC2DCL);
    public static final long onSecondary = compose.host.Ui.color(0xFF332D41L);
    public static final long secondaryContainer = compose.host.Ui.color(0xFF4A4458L);
    public static final long onSecondaryContainer = compose.host.Ui.color(0xFFE8DEF8L);
    public static final long tertiary = compose.host.Ui.color(0xFFEFB8C8L);
    public static final long onTertiary = compose.host.Ui.color(0xFF492532L);
    public static final long tertiaryContainer = compose.host.Ui.color(0xFF633B48L);
    public static final long onTertiaryContainer = compose.host.Ui.color(0xFFFFD8E4L);
    public static final long background = compose.host.Ui.color(0xFF141218L);
    public static final long onBackground = compose.host.Ui.color(0xFFE6E0E9L);
    public static final long surface = compose.host.Ui.color(0xFF141218L);
    public static final long onSurface = compose.host.Ui.color(0xFFE6E0E9L);
    public static final long surfaceVariant = compose.host.Ui.color(0xFF49454FL);
    public static final long onSurfaceVariant = compose.host.Ui.color(0xFFCAC4D0L);
    public static final long surfaceTint = compose.host.Ui.color(0xFFD0BCFFL);
    public static final long inverseSurface = compose.host.Ui.color(0xFFE6E0E9L);
    public static final long inverseOnSurface = compose.host.Ui.color(0xFF322F35L);
    public static final long error = compose.host.Ui.color(0xFFF2B8B5L);
    public static final long onError = compose.host.Ui.color(0xFF601410L);
    public static final long errorContainer = compose.host.Ui.color(0xFF8C1D18L);
    public static final long onErrorContainer = compose.host.Ui.color(0xFFF9DEDCL);
    public static final long outline = compose.host.Ui.color(0xFF938F99L);
    public static final long outlineVariant = compose.host.Ui.color(0xFF49454FL);
    public static final long scrim = compose.host.Ui.color(0xFF000000L);
    public static final long surfaceBright = compose.host.Ui.color(0xFF3B383EL);
    public static final long surfaceContainer = compose.host.Ui.color(0xFF211F26L);
    public static final long surfaceContainerHigh = compose.host.Ui.color(0xFF2B2930L);
    public static final long surfaceContainerHighest = compose.host.Ui.color(0xFF36343BL);
    public static final long surfaceContainerLow = compose.host.Ui.color(0xFF1D1B20L);
    public static final long surfaceContainerLowest = compose.host.Ui.color(0xFF0F0D13L);
    public static final long surfaceDim = compose.host.Ui.color(0xFF141218L);
    public static final long shadow = compose.host.Ui.color(0xFF000000L);
    public static final long border = compose.host.Ui.color(0xFF938F99L);

    private DarkPalette() {
    }
}
