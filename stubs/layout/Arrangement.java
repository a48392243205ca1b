/* Stands in for androidx.compose.foundation.layout.Arrangement (spacedBy, Start, Center). */
package layout;

public final class Arrangement {
    public static final compose.host.Arr start = compose.host.Arr.START;
    public static final compose.host.Arr center = new compose.host.Arr(compose.host.Arr.KIND_CENTER, 0f);

    private Arrangement() {
    }

    public static compose.host.Arr spacedBy(float dp) {
        return new compose.host.Arr(compose.host.Arr.KIND_SPACED, dp);
    }
}
