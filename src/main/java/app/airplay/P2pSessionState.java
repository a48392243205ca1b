/*
 * Mutable record of one P2P session that callbacks update under the controller lock. operation
 * names the current creation attempt, and the channel listener records error only when it is still
 * unset.
 */
package app.airplay;

import android.net.wifi.p2p.WifiP2pManager;
import android.os.HandlerThread;

import java.io.IOException;

public final class P2pSessionState {
    public HandlerThread thread;
    public WifiP2pManager.Channel channel;
    public boolean running;
    public P2pGroupCredentials credentials;
    public GroupOperation operation;
    public IOException error;
    public boolean closed;
}
