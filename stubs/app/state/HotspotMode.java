// Stand-in for the companion Key object of a CoroutineContext element (SavedStateOwner.getOwner);
// not the app's hotspot setting (app.carplay.session.HotspotMode).
package app.state;

public final class HotspotMode {
    public static final HotspotMode DEFAULT = new HotspotMode();

    private HotspotMode() {
    }
}
