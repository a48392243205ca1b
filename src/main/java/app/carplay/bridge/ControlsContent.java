/*
 * Forwards its enabled flag and three handlers to ScreenContent.BridgeControls, using the fixed
 * mask from O.s_2.C(1) instead of the changed argument; the trailing int constructor argument is
 * not stored.
 */
package app.carplay.bridge;

public final class ControlsContent implements k2.e_2 {
    public final boolean enabled;
    public final k2.a_2 onToggle;
    public final k2.a_2 onStart;
    public final k2.a_2 onStop;

    public ControlsContent(boolean enabled, k2.a_2 onToggle, k2.a_2 onStart, k2.a_2 onStop, int _pad) {
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.onStart = onStart;
        this.onStop = onStop;
    }

    @Override
    public Object h(Object composer, Object changed) {
        O.r_2 c = (O.r_2) composer;
        int mask = O.s_2.C(1);
        ScreenContent.BridgeControls(enabled, onToggle, onStart, onStop, c, mask);
        return X1.m_2.a;
    }
}
