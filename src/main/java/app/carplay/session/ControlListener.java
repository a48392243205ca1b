/*
 * Hears the wireless iAP2 control session's progress (WirelessIap2Session.runControl reports each
 * HandshakeState reached) for the controller: every stage is logged; the CarPlay start keeps the
 * status card on the control channel until the tunnel-ready callback moves it on to Wi-Fi. kind 4
 * is the only kind built.
 */
package app.carplay.session;

import com.evvelin.xcertplay.transport.HandshakeState;

public final class ControlListener implements k2.c_2 {
    public final CarPlayController controller;
    public final int kind;

    public ControlListener(CarPlayController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object i(Object value) {
        HandshakeState stage = (HandshakeState) value;
        controller.log("wireless iAP2 " + stage);
        if (stage == HandshakeState.CARPLAY_START_SENT) {
            controller.setState(SessionStateAirPlayWait.INSTANCE);
        }
        return X1.m_2.a;
    }
}
