/* Stands in for androidx.compose.material3.tokens.ColorLightTokens (R8 name; field names as R8 left them): the baseline
 * light colour roles lightColorScheme() is built from. */
package N;

import compose.host.Ui;

public final class d_2 {
    public static final long a = Ui.color(0xFFFEF7FFL); // Background
    public static final long b = Ui.color(0xFFB3261EL); // Error
    public static final long c = Ui.color(0xFFF9DEDCL); // ErrorContainer
    public static final long d = Ui.color(0xFFF5EFF7L); // InverseOnSurface
    public static final long e = Ui.color(0xFFD0BCFFL); // InversePrimary
    public static final long f = Ui.color(0xFF322F35L); // InverseSurface
    public static final long g = Ui.color(0xFF1D1B20L); // OnBackground
    public static final long h = Ui.color(0xFFFFFFFFL); // OnError
    public static final long i = Ui.color(0xFF410E0BL); // OnErrorContainer
    public static final long j = Ui.color(0xFFFFFFFFL); // OnPrimary
    public static final long k = Ui.color(0xFF4F378BL); // OnPrimaryContainer
    public static final long l = Ui.color(0xFF21005DL); // OnPrimaryFixed
    public static final long m = Ui.color(0xFF4F378BL); // OnPrimaryFixedVariant
    public static final long n = Ui.color(0xFFFFFFFFL); // OnSecondary
    public static final long o = Ui.color(0xFF4A4458L); // OnSecondaryContainer
    public static final long p = Ui.color(0xFF1D192BL); // OnSecondaryFixed
    public static final long q = Ui.color(0xFF4A4458L); // OnSecondaryFixedVariant
    public static final long r = Ui.color(0xFF1D1B20L); // OnSurface
    public static final long s = Ui.color(0xFF49454FL); // OnSurfaceVariant
    public static final long t = Ui.color(0xFFFFFFFFL); // OnTertiary
    public static final long u = Ui.color(0xFF633B48L); // OnTertiaryContainer
    public static final long v = Ui.color(0xFF31111DL); // OnTertiaryFixed
    public static final long w = Ui.color(0xFF633B48L); // OnTertiaryFixedVariant
    public static final long x = Ui.color(0xFF79747EL); // Outline
    public static final long y = Ui.color(0xFFCAC4D0L); // OutlineVariant
    public static final long z = Ui.color(0xFF6750A4L); // Primary
    public static final long A = Ui.color(0xFFEADDFFL); // PrimaryContainer
    public static final long B = Ui.color(0xFFEADDFFL); // PrimaryFixed
    public static final long C = Ui.color(0xFFD0BCFFL); // PrimaryFixedDim
    public static final long D = Ui.color(0xFF000000L); // Scrim
    public static final long E = Ui.color(0xFF625B71L); // Secondary
    public static final long F = Ui.color(0xFFE8DEF8L); // SecondaryContainer
    public static final long G = Ui.color(0xFFE8DEF8L); // SecondaryFixed
    public static final long H = Ui.color(0xFFCCC2DCL); // SecondaryFixedDim
    public static final long I = Ui.color(0xFFFEF7FFL); // Surface
    public static final long J = Ui.color(0xFFFEF7FFL); // SurfaceBright
    public static final long K = Ui.color(0xFFF3EDF7L); // SurfaceContainer
    public static final long L = Ui.color(0xFFECE6F0L); // SurfaceContainerHigh
    public static final long M = Ui.color(0xFFE6E0E9L); // SurfaceContainerHighest
    public static final long N_3 = Ui.color(0xFFF7F2FAL); // SurfaceContainerLow
    public static final long O = Ui.color(0xFFFFFFFFL); // SurfaceContainerLowest
    public static final long P = Ui.color(0xFFDED8E1L); // SurfaceDim
    public static final long Q = Ui.color(0xFFE7E0ECL); // SurfaceVariant
    public static final long R = Ui.color(0xFF7D5260L); // Tertiary
    public static final long S = Ui.color(0xFFFFD8E4L); // TertiaryContainer
    public static final long T = Ui.color(0xFFFFD8E4L); // TertiaryFixed
    public static final long U = Ui.color(0xFFEFB8C8L); // TertiaryFixedDim

    private d_2() {
    }
}
