/* Stands in for androidx.compose.material3.tokens.ColorLightTokens: the baseline light colour roles
 * lightColorScheme() is built from. */
package androidx.compose.material3.tokens;

import compose.host.Ui;

public final class ColorLightTokens {
    public static final long Background = Ui.color(0xFFFEF7FFL);
    public static final long Error = Ui.color(0xFFB3261EL);
    public static final long ErrorContainer = Ui.color(0xFFF9DEDCL);
    public static final long InverseOnSurface = Ui.color(0xFFF5EFF7L);
    public static final long InversePrimary = Ui.color(0xFFD0BCFFL);
    public static final long InverseSurface = Ui.color(0xFF322F35L);
    public static final long OnBackground = Ui.color(0xFF1D1B20L);
    public static final long OnError = Ui.color(0xFFFFFFFFL);
    public static final long OnErrorContainer = Ui.color(0xFF410E0BL);
    public static final long OnPrimary = Ui.color(0xFFFFFFFFL);
    public static final long OnPrimaryContainer = Ui.color(0xFF4F378BL);
    public static final long OnPrimaryFixed = Ui.color(0xFF21005DL);
    public static final long OnPrimaryFixedVariant = Ui.color(0xFF4F378BL);
    public static final long OnSecondary = Ui.color(0xFFFFFFFFL);
    public static final long OnSecondaryContainer = Ui.color(0xFF4A4458L);
    public static final long OnSecondaryFixed = Ui.color(0xFF1D192BL);
    public static final long OnSecondaryFixedVariant = Ui.color(0xFF4A4458L);
    public static final long OnSurface = Ui.color(0xFF1D1B20L);
    public static final long OnSurfaceVariant = Ui.color(0xFF49454FL);
    public static final long OnTertiary = Ui.color(0xFFFFFFFFL);
    public static final long OnTertiaryContainer = Ui.color(0xFF633B48L);
    public static final long OnTertiaryFixed = Ui.color(0xFF31111DL);
    public static final long OnTertiaryFixedVariant = Ui.color(0xFF633B48L);
    public static final long Outline = Ui.color(0xFF79747EL);
    public static final long OutlineVariant = Ui.color(0xFFCAC4D0L);
    public static final long Primary = Ui.color(0xFF6750A4L);
    public static final long PrimaryContainer = Ui.color(0xFFEADDFFL);
    public static final long PrimaryFixed = Ui.color(0xFFEADDFFL);
    public static final long PrimaryFixedDim = Ui.color(0xFFD0BCFFL);
    public static final long Scrim = Ui.color(0xFF000000L);
    public static final long Secondary = Ui.color(0xFF625B71L);
    public static final long SecondaryContainer = Ui.color(0xFFE8DEF8L);
    public static final long SecondaryFixed = Ui.color(0xFFE8DEF8L);
    public static final long SecondaryFixedDim = Ui.color(0xFFCCC2DCL);
    public static final long Surface = Ui.color(0xFFFEF7FFL);
    public static final long SurfaceBright = Ui.color(0xFFFEF7FFL);
    public static final long SurfaceContainer = Ui.color(0xFFF3EDF7L);
    public static final long SurfaceContainerHigh = Ui.color(0xFFECE6F0L);
    public static final long SurfaceContainerHighest = Ui.color(0xFFE6E0E9L);
    public static final long SurfaceContainerLow = Ui.color(0xFFF7F2FAL);
    public static final long SurfaceContainerLowest = Ui.color(0xFFFFFFFFL);
    public static final long SurfaceDim = Ui.color(0xFFDED8E1L);
    public static final long SurfaceVariant = Ui.color(0xFFE7E0ECL);
    public static final long Tertiary = Ui.color(0xFF7D5260L);
    public static final long TertiaryContainer = Ui.color(0xFFFFD8E4L);
    public static final long TertiaryFixed = Ui.color(0xFFFFD8E4L);
    public static final long TertiaryFixedDim = Ui.color(0xFFEFB8C8L);

    private ColorLightTokens() {
    }
}
