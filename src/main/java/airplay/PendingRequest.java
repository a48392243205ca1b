/*
 * Entry claimed under a key in a ObjectAdapter map (variant 18).
 */
package airplay;

import airplay.ObjectAdapter;

public class PendingRequest {
    public final ObjectAdapter owner;
    public final String key;

    public PendingRequest(ObjectAdapter owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
