/* Stands in for androidx.compose.material3.tokens.ColorDarkTokens (material3's baseline dark colours). */
package androidx.compose.material3.tokens;

public final class ColorDarkTokens {
    public static final long Primary = compose.host.Ui.color(0xFFD0BCFFL);
    public static final long OnPrimary = compose.host.Ui.color(0xFF381E72L);
    public static final long PrimaryContainer = compose.host.Ui.color(0xFF4F378BL);
    public static final long OnPrimaryContainer = compose.host.Ui.color(0xFFEADDFFL);
    public static final long InversePrimary = compose.host.Ui.color(0xFF6750A4L);
    public static final long Secondary = compose.host.Ui.color(0xFFCCC2DCL);
    public static final long OnSecondary = compose.host.Ui.color(0xFF332D41L);
    public static final long SecondaryContainer = compose.host.Ui.color(0xFF4A4458L);
    public static final long OnSecondaryContainer = compose.host.Ui.color(0xFFE8DEF8L);
    public static final long Tertiary = compose.host.Ui.color(0xFFEFB8C8L);
    public static final long OnTertiary = compose.host.Ui.color(0xFF492532L);
    public static final long TertiaryContainer = compose.host.Ui.color(0xFF633B48L);
    public static final long OnTertiaryContainer = compose.host.Ui.color(0xFFFFD8E4L);
    public static final long Background = compose.host.Ui.color(0xFF141218L);
    public static final long OnBackground = compose.host.Ui.color(0xFFE6E0E9L);
    public static final long Surface = compose.host.Ui.color(0xFF141218L);
    public static final long OnSurface = compose.host.Ui.color(0xFFE6E0E9L);
    public static final long SurfaceVariant = compose.host.Ui.color(0xFF49454FL);
    public static final long OnSurfaceVariant = compose.host.Ui.color(0xFFCAC4D0L);
    public static final long SurfaceTint = compose.host.Ui.color(0xFFD0BCFFL);
    public static final long InverseSurface = compose.host.Ui.color(0xFFE6E0E9L);
    public static final long InverseOnSurface = compose.host.Ui.color(0xFF322F35L);
    public static final long Error = compose.host.Ui.color(0xFFF2B8B5L);
    public static final long OnError = compose.host.Ui.color(0xFF601410L);
    public static final long ErrorContainer = compose.host.Ui.color(0xFF8C1D18L);
    public static final long OnErrorContainer = compose.host.Ui.color(0xFFF9DEDCL);
    public static final long Outline = compose.host.Ui.color(0xFF938F99L);
    public static final long OutlineVariant = compose.host.Ui.color(0xFF49454FL);
    public static final long Scrim = compose.host.Ui.color(0xFF000000L);
    public static final long SurfaceBright = compose.host.Ui.color(0xFF3B383EL);
    public static final long SurfaceContainer = compose.host.Ui.color(0xFF211F26L);
    public static final long SurfaceContainerHigh = compose.host.Ui.color(0xFF2B2930L);
    public static final long SurfaceContainerHighest = compose.host.Ui.color(0xFF36343BL);
    public static final long SurfaceContainerLow = compose.host.Ui.color(0xFF1D1B20L);
    public static final long SurfaceContainerLowest = compose.host.Ui.color(0xFF0F0D13L);
    public static final long SurfaceDim = compose.host.Ui.color(0xFF141218L);
    public static final long Shadow = compose.host.Ui.color(0xFF000000L);
    public static final long Border = compose.host.Ui.color(0xFF938F99L);

    private ColorDarkTokens() {
    }
}
