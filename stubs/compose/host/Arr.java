/* Part of the Jetpack Compose stand-in: Arrangement (Start/Top, Center, SpaceBetween, spacedBy(dp)), the base of
 * every Arrangement name (ArrangementTop, ArrangementSpaceBetween, SpacedAligned, Arrangement.Start / Center). */
package compose.host;

public class Arr {
    public static final int KIND_START = 0, KIND_CENTER = 1, KIND_SPACE_BETWEEN = 2, KIND_SPACED = 3;
    public static final Arr START = new Arr(KIND_START, 0f);

    public final int kind;
    public final float spacingDp;

    public Arr(int kind, float spacingDp) {
        this.kind = kind;
        this.spacingDp = spacingDp;
    }
}
