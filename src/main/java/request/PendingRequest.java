/*
 * Entry claimed under a key in a SessionBridge map (variant 18).
 */
package request;

import airplay.SessionBridge;

public class PendingRequest {
    public final SessionBridge owner;
    public final String key;

    public PendingRequest(SessionBridge owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
