/* Stands in for androidx.compose.foundation.layout.Arrangement (spacedBy, Center, Start). */
package app.carplay.bridge.layout;


public final class Arrangements {
    public static final compose.host.Arr center = new compose.host.Arr(compose.host.Arr.KIND_CENTER, 0f);
    public static final compose.host.Arr start = compose.host.Arr.START;

    private Arrangements() {
    }

    public static compose.host.Arr spacedBy(float dp) {
        return new compose.host.Arr(compose.host.Arr.KIND_SPACED, dp);
    }
}
