/* Stands in for androidx.compose.foundation.layout.Arrangement: Top, SpaceBetween, Start, Center, spacedBy. */
package androidx.compose.foundation.layout;

public final class Arrangement {
    public static final ArrangementTop Top = new ArrangementTop(0f);
    public static final ArrangementSpaceBetween SpaceBetween = new ArrangementSpaceBetween(0f);
    public static final compose.host.Arr Start = compose.host.Arr.START;
    public static final compose.host.Arr Center = new compose.host.Arr(compose.host.Arr.KIND_CENTER, 0f);

    private Arrangement() {
    }

    public static SpacedAligned spacedBy(float spacingDp) {
        return new SpacedAligned(spacingDp);
    }
}
