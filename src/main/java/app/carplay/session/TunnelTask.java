/*
 * Adapts the link's iAP2 device channel into a WirelessIap2Session, runs its control loop, and
 * maps the terminal result or any throwable onto the controller's state. Every outcome is applied
 * only while the controller is not closed and its generation counter still equals the generation
 * captured when this task was built, so a task from a superseded connection stays silent. The
 * finally block then releases the controller's tunnelEndpoint, but only if it still refers to this
 * tunnel.
 */
package app.carplay.session;

import airplay.rtsp.DeferredAction;
import airplay.rtsp.Session;
import app.register.DeviceChannel;
import app.register.DeviceChannelAdapter;
import com.evvelin.xcertplay.transport.TunnelConfig;
import com.evvelin.xcertplay.transport.Iap2IdentificationConfig;
import com.evvelin.xcertplay.transport.WirelessControlResult;
import com.evvelin.xcertplay.transport.WirelessIap2Session;
import kotlin.NoWhenBranchMatchedException;
import app.iap2.Iap2Endpoint;

/** Runs the iAP2 control session over one wireless tunnel and reports how it ended. */
public final class TunnelTask implements Runnable {
    public final Iap2Endpoint link;
    public final DeviceChannel coprocessor;
    public final Iap2IdentificationConfig identificationConfig;
    public final TunnelConfig tunnelConfig;
    public final CarPlayController owner;
    /**
     * Generation captured at creation; run() compares it with owner.generation before
     * touching state, and also hands it to DeferredAction.
     */
    public final int generation;
    public final Session session;

    public TunnelTask(
        final Iap2Endpoint link,
        final DeviceChannel coprocessor,
        final Iap2IdentificationConfig identificationConfig,
        final TunnelConfig tunnelConfig,
        final CarPlayController owner,
        final int generation,
        final Session session
    ) {
        super();
        this.link = link;
        this.coprocessor = coprocessor;
        this.identificationConfig = identificationConfig;
        this.tunnelConfig = tunnelConfig;
        this.owner = owner;
        this.generation = generation;
        this.session = session;
    }

    @Override
    public void run() {
        try {
            final WirelessIap2Session tunnelSession =
                new WirelessIap2Session(this.link, new DeviceChannelAdapter(this.coprocessor));
            // The trailing mask 32 leaves the last parameter at its default value.
            final WirelessControlResult control = WirelessIap2Session.runControl(
                tunnelSession,
                this.identificationConfig,
                this.tunnelConfig,
                Long.MAX_VALUE,
                new DeferredAction(this.owner, this.generation, this.link, this.session),
                new ControlListener(this.owner, 4),
                32
            );
            if (!this.owner.closed && this.generation == this.owner.generation.get()) {
                switch (control.terminal) {
                    case CONTROL_CLOSED -> this.owner.setState(new Failed("Wireless iAP2 tunnel closed"));
                    case RESTART -> this.owner.setState(Idle.INSTANCE);
                    // Any other terminal value throws here, and the catch below turns that into a
                    // Failed state like any other error.
                    default -> throw new NoWhenBranchMatchedException();
                }
            }
        } catch (final Throwable t) {
            if (!this.owner.closed && this.generation == this.owner.generation.get()) {
                this.owner.logError("tunneled iAP2 control failed", t);
                final String message = t.getMessage();
                // Falls back to the simple class name when the throwable has no message, so Failed
                // always receives non-null text.
                this.owner.setState(new Failed(message == null ? t.getClass().getSimpleName() : message));
            }
        } finally {
            // Reference comparison, so a newer link installed by another task is left in place.
            if (this.owner.tunnelEndpoint == this.link) this.owner.tunnelEndpoint = null;
        }
    }
}
