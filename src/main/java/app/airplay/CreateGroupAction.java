/*
 * Runs one Wi-Fi Direct group-creation attempt for a given P2pCreationRequest. It prepares the
 * session, builds a WifiP2pConfig unless the system default is chosen, and records the owned
 * network name. It then registers a fresh GroupOperation on the session under the controller lock,
 * asks the manager to create the group and waits in awaitCreation. If creation is rejected with
 * code 0 for the same request that was confirmed earlier, the stored confirmation token is cleared
 * before the failure is rethrown. Every throwable leaves invoke unchanged through sneakyThrow.
 */
package app.airplay;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;

import java.io.IOException;

public final class CreateGroupAction implements Function1<Object, Object> {
    public final P2pController controller;
    public final P2pSessionState session;
    public final long timeoutMs;
    public final P2pGroupCredentials credentials;
    /**
     * This may be null; in that case no stored confirmation is touched when creation fails.
     */
    public final ConfirmationRecord recorded;
    public final long startupTimeoutMs;
    public final WifiP2pManager.Channel channel;

    public CreateGroupAction(P2pController controller, P2pSessionState session, long timeoutMs, P2pGroupCredentials credentials, ConfirmationRecord recorded, long startupTimeoutMs, WifiP2pManager.Channel channel) {
        this.controller = controller;
        this.session = session;
        this.timeoutMs = timeoutMs;
        this.credentials = credentials;
        this.recorded = recorded;
        this.startupTimeoutMs = startupTimeoutMs;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            Unit unit;
            P2pCreationRequest selection = (P2pCreationRequest) value;
            controller.prepare(session);
            // The time budget is checked after prepare, so an attempt with nothing left fails with
            // IOException before any manager call.
            if (P2pController.remainingMs(timeoutMs) == 0) {
                throw new IOException("Wi-Fi Direct startup timed out");
            }
            WifiP2pConfig wifiConfig;
            // A null config leaves the network name, passphrase and band to the framework.
            // Otherwise the name and passphrase come from credentials and the frequency is mandatory;
            // for example, FIXED_5_GHZ with no frequency throws IllegalArgumentException.
            if (selection.mode == BandMode.SYSTEM_DEFAULT) {
                wifiConfig = null;
            } else {
                WifiP2pConfig.Builder builder = new WifiP2pConfig.Builder().setNetworkName(credentials.networkName).setPassphrase(credentials.passphrase);
                Number frequency = selection.frequencyMHz;
                if (frequency == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                builder.setGroupOperatingFrequency(frequency.intValue());
                wifiConfig = builder.build();
            }
            // The SSID is committed synchronously under owned_ssid before the group is requested,
            // and a failed commit stops the attempt with IOException. Nothing is written for the
            // system default.
            if (wifiConfig != null && !controller.prefs.edit().putString("owned_ssid", credentials.networkName).commit()) {
                throw new IOException("Could not record Wi-Fi P2P group ownership");
            }
            // A new GroupOperation identifies this attempt. P2pActionListener ignores a failure
            // whose operation is no longer session.operation, so replacing it here makes callbacks
            // from older attempts stale.
            GroupOperation operation = new GroupOperation();
            synchronized (controller.lock) {
                controller.requireCurrent(session);
                session.operation = operation;
                // credentials are stored only when a custom WifiP2pConfig was built, and are left null
                // for the system default.
                session.credentials = wifiConfig != null ? credentials : null;
            }
            BandMode mode = selection.mode;
            Object frequencyLabel = selection.frequencyMHz;
            if (frequencyLabel == null) {
                frequencyLabel = "auto";
            }
            controller.log("Wi-Fi P2P create mode=" + mode + " frequencyMHz=" + frequencyLabel);
            // This is evaluated before creation so the catch knows whether this attempt repeated
            // the confirmed request.
            boolean confirmedRequest = Intrinsics.areEqual(recorded != null ? recorded.request : null, selection);
            try {
                // The session is claimed again because the lock was dropped after the first block.
                // createGroup is issued while the lock is still held, so listener callbacks that
                // take the same lock wait until this block ends.
                synchronized (controller.lock) {
                    controller.requireCurrent(session);
                    controller.manager.createGroup(channel, wifiConfig, new P2pActionListener(controller, operation, session));
                }
                // awaitCreation receives both timeouts, and any P2pException it raises is handled
                // below.
                controller.awaitCreation(session, operation, timeoutMs, startupTimeoutMs);
                unit = Unit.INSTANCE;
            } catch (P2pException failure) {
                // The stored confirmation is cleared only for a code-0 rejection of the same
                // request that had been confirmed. Other failures leave it in place.
                if (confirmedRequest && failure.code == WifiP2pManager.ERROR && recorded != null) {
                    Object outcome;
                    try {
                        SharedPreferences prefs = (SharedPreferences) controller.successPrefs.obj;
                        boolean cleared;
                        synchronized (prefs) {
                            // The key is removed only while it still holds recorded.token. The
                            // check and the removal happen under the prefs monitor, which
                            // ConfirmationTokenFactory also takes when writing, so a token written
                            // in the meantime survives.
                            cleared = !Intrinsics.areEqual(prefs.getString("confirmed", null), recorded.token) ? false
                                    : prefs.edit().remove("confirmed").commit();
                        }
                        outcome = cleared;
                    } catch (Throwable error) {
                        outcome = ResultKt.createFailure(error);
                    }
                    // An error while clearing becomes a value that counts as false here, so its
                    // only effect is to skip the log line.
                    if ((Boolean) (outcome instanceof Result.Failure ? Boolean.FALSE : outcome)) {
                        controller.log("Wi-Fi P2P remembered cleared=create_rejected");
                    }
                }
                // The original failure is always rethrown, whether or not the confirmation was
                // cleared.
                throw failure;
            }
            return unit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // MiscUtils.connectWithFallback's name for one attempt.
    public final void createGroup(P2pCreationRequest request) {
        invoke(request);
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
