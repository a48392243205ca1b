/*
 * Builds and stores a confirmation token for a group that has come up. The token joins the
 * selection kind, requested frequency, observed frequency, a generation number and a random UUID
 * with | separators, and is committed under the confirmed key. The result is whether that commit
 * succeeded.
 */
package app.airplay;

import airplay.SessionBridge;
import kotlin.jvm.functions.Function0;
import util.ConfirmationTokenParser;
import android.content.SharedPreferences;

import java.util.UUID;

public final class ConfirmationTokenFactory implements Function0<Object> {
    public final P2pController controller;
    public final P2pCreationRequest mode;
    public final P2pGroupResult request;
    public final Integer extra;

    public ConfirmationTokenFactory(P2pController controller, P2pCreationRequest mode, P2pGroupResult request, Integer extra) {
        this.controller = controller;
        this.mode = mode;
        this.request = request;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        P2pController controller = this.controller;
        P2pCreationRequest mode = this.mode;
        P2pGroupResult request = this.request;
        Integer extra = this.extra;
        SessionBridge bridge = controller.bridge;
        // The observed frequency is required; a group result without one throws
        // IllegalArgumentException.
        Number frequency = request.frequencyMHz;
        if (frequency == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        int observedFrequency = frequency.intValue();
        String selection = mode.mode == BandMode.SYSTEM_DEFAULT ? "system" : "frequency";
        Integer requestedFrequency = mode.frequencyMHz;
        boolean confirmed = false;
        // A missing requested frequency or generation is written as 0. For example, system default
        // observed on 2437 with no generation gives system|0|2437|0| followed by the UUID.
        int requested = requestedFrequency != null ? requestedFrequency.intValue() : 0;
        int sessionGeneration = extra != null ? extra.intValue() : 0;
        String token = selection + "|" + requested + "|" + observedFrequency + "|" + sessionGeneration + "|" + UUID.randomUUID();
        // The token is stored only when ConfirmationTokenParser.parse returns non-null; otherwise false is
        // returned and nothing is written.
        if (ConfirmationTokenParser.parse(token) != null) {
            SharedPreferences prefs = (SharedPreferences) bridge.obj;
            // The write happens under the same prefs monitor that CreateGroupAction holds while it
            // compares and removes this key.
            synchronized (prefs) {
                confirmed = ((SharedPreferences) bridge.obj).edit().putString("confirmed", token).commit();
            }
        }
        return Boolean.valueOf(confirmed);
    }
}
