/*
 * Entry claimed under a key in a SessionBridge map (variant 18); release frees the key.
 */
package request;

import airplay.SessionBridge;

import java.util.concurrent.ConcurrentHashMap;

public class PendingRequest {
    public final SessionBridge owner;
    public final String key;

    public PendingRequest(SessionBridge owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public void release() {
        ((ConcurrentHashMap) this.owner.obj).remove(this.key, this);
    }
}
