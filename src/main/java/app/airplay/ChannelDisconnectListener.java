/*
 * Reports loss of the P2P channel to the session that opened it. If that session is still active
 * and nothing is closing, it records an IOException, keeping any earlier error, and wakes the
 * threads waiting on the controller lock.
 */
package app.airplay;

import android.net.wifi.p2p.WifiP2pManager;

import java.io.IOException;

public final class ChannelDisconnectListener implements WifiP2pManager.ChannelListener {
    public final P2pController controller;
    public final P2pSessionState session;

    public ChannelDisconnectListener(P2pController controller, P2pSessionState session) {
        this.controller = controller;
        this.session = session;
    }

    @Override
    public final void onChannelDisconnected() {
        IOException error = new IOException("Wi-Fi P2P channel disconnected");
        synchronized (controller.lock) {
            if (controller.activeSession == session && !session.closed && !controller.closing) {
                if (session.error == null) {
                    session.error = error;
                }
                controller.lock.notifyAll();
            }
        }
    }
}
