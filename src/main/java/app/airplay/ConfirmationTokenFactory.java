/*
 * Builds and stores a confirmation token for a group that has come up. The token joins the
 * selection kind, requested frequency, observed frequency, a generation number and a random UUID
 * with | separators, and is committed under the confirmed key. The result is whether that commit
 * succeeded.
 */
package app.airplay;

import kotlin.jvm.functions.Function0;
import util.ConfirmationTokenParser;
import android.content.SharedPreferences;

import java.util.UUID;

public final class ConfirmationTokenFactory implements Function0<Object> {
    public final P2pController controller;
    public final P2pCreationRequest request;
    public final P2pGroupResult result;
    public final Integer generation;

    public ConfirmationTokenFactory(P2pController controller, P2pCreationRequest request, P2pGroupResult result, Integer generation) {
        this.controller = controller;
        this.request = request;
        this.result = result;
        this.generation = generation;
    }

    @Override
    public final Object invoke() {
        // The observed frequency is required; a group result without one throws
        // IllegalArgumentException.
        Number frequency = result.frequencyMHz;
        if (frequency == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        int observedFrequency = frequency.intValue();
        String selection = request.mode == BandMode.SYSTEM_DEFAULT ? "system" : "frequency";
        Integer requestedFrequency = request.frequencyMHz;
        boolean confirmed = false;
        // A missing requested frequency or generation is written as 0. For example, system default
        // observed on 2437 with no generation gives system|0|2437|0| followed by the UUID.
        int requested = requestedFrequency != null ? requestedFrequency.intValue() : 0;
        int sessionGeneration = generation != null ? generation.intValue() : 0;
        String token = selection + "|" + requested + "|" + observedFrequency + "|" + sessionGeneration + "|" + UUID.randomUUID();
        // The token is stored only when ConfirmationTokenParser.parse returns non-null; otherwise false is
        // returned and nothing is written.
        if (ConfirmationTokenParser.parse(token) != null) {
            SharedPreferences prefs = (SharedPreferences) controller.successPrefs.obj;
            // The write happens under the same prefs monitor that CreateGroupAction holds while it
            // compares and removes this key.
            synchronized (prefs) {
                confirmed = prefs.edit().putString("confirmed", token).commit();
            }
        }
        return Boolean.valueOf(confirmed);
    }
}
