/*
 * Hears the wireless iAP2 control session's progress (WirelessIap2Session.runControl reports each
 * HandshakeState reached) for the controller: every stage is logged; the CarPlay start keeps the
 * status card on the control channel until the tunnel-ready callback moves it on to Wi-Fi. kind 4
 * is the only kind built.
 */
package app.carplay.session;

import com.evvelin.xcertplay.transport.HandshakeState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ControlListener implements Function1<Object, Object> {
    public final CarPlayController controller;
    public final int kind;

    public ControlListener(CarPlayController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        HandshakeState stage = (HandshakeState) value;
        controller.log("wireless iAP2 " + stage);
        if (stage == HandshakeState.CARPLAY_START_SENT) {
            controller.setState(SessionStateAirPlayWait.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
