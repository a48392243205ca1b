/*
 * Plays the Wi-Fi Direct framework under Robolectric. initialize saves a handler on the caller's
 * looper; createGroup logs the frequency it is asked for and either posts a failure or builds a
 * group this device owns, requestGroupInfo and requestConnectionInfo report that group, and
 * removeGroup clears it. Results are posted to the saved handler, so callbacks run only when that
 * looper runs, and initialize must come first. State is static and shared by all tests, hence
 * clear; ownerAddress is not reset by it.
 */
package app.airplay;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiP2pManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The Wi-Fi Direct radio: creates groups on the asked frequency unless that frequency is refused. */
@Implements(WifiP2pManager.class)
public class P2pGroupShadow extends ShadowWifiP2pManager {
    /**
     * Frequencies createGroup answers with ERROR; tests fill this before starting.
     */
    static final Set<Integer> refused = new HashSet<>();
    /**
     * Every frequency createGroup is asked for, in call order, refused ones included.
     */
    static final List<Integer> attempts = new ArrayList<>();
    /**
     * The current group, or null when there is none; the info requests report from it.
     */
    static WifiP2pGroup group;
    /**
     * Set by the latest initialize; every other method posts its result here.
     */
    static Handler handler;

    /** The group owner's address the radio reports (loopback unless a test puts the iPhone's network there). */
    public static InetAddress ownerAddress = InetAddress.getLoopbackAddress();

    /**
     * Resets refused, attempts and the group, but leaves ownerAddress and handler as they are.
     */
    public static void clear() {
        refused.clear();
        attempts.clear();
        group = null;
    }

    @Implementation
    @Override
    protected WifiP2pManager.Channel initialize(Context context, Looper looper, WifiP2pManager.ChannelListener listener) {
        // Saved so later calls deliver their results on the same looper the controller passed in.
        handler = new Handler(looper);
        return super.initialize(context, looper, listener);
    }

    @Implementation
    @Override
    protected void createGroup(WifiP2pManager.Channel channel, WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
        // The builder stores a fixed frequency where the band would go.
        int frequency = config != null ? config.getGroupOwnerBand() : 0;
        // Logged before the refusal check, so refused frequencies also appear in attempts.
        attempts.add(frequency);
        if (refused.contains(frequency)) {
            handler.post(() -> listener.onFailure(WifiP2pManager.ERROR));
            return;
        }
        WifiP2pGroup created = new WifiP2pGroup();
        // With a null config the group gets default name and passphrase, and 0 is logged as the
        // frequency.
        created.setNetworkName(config != null ? config.getNetworkName() : "DIRECT-zz-Android");
        created.setPassphrase(config != null ? config.getPassphrase() : "systempass1");
        created.setIsGroupOwner(true);
        created.setInterface("p2p-wlan0-0");
        // A requested frequency is kept as it is; 0 becomes 2462.
        created.setFrequency(frequency != 0 ? frequency : 2462);
        // Stored before onSuccess is posted, so a group-info request made in that callback already
        // sees the group.
        group = created;
        handler.post(listener::onSuccess);
    }

    @Implementation
    @Override
    protected void requestGroupInfo(WifiP2pManager.Channel channel, WifiP2pManager.GroupInfoListener listener) {
        // Captured now, so a later removeGroup does not change what this pending callback reports.
        WifiP2pGroup current = group;
        handler.post(() -> listener.onGroupInfoAvailable(current));
    }

    @Implementation
    @Override
    protected void requestConnectionInfo(WifiP2pManager.Channel channel, WifiP2pManager.ConnectionInfoListener listener) {
        WifiP2pInfo info = new WifiP2pInfo();
        // Formed and owner flags both follow whether a group currently exists.
        info.groupFormed = group != null;
        info.isGroupOwner = group != null;
        info.groupOwnerAddress = ownerAddress;
        handler.post(() -> listener.onConnectionInfoAvailable(info));
    }

    @Implementation
    @Override
    protected void removeGroup(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        group = null;
        handler.post(listener::onSuccess);
    }

    /** Channel.close reaches the framework's AsyncChannel, which the test radio does not have. */
    @Implements(WifiP2pManager.Channel.class)
    public static class ChannelShadow {
        /**
         * Counts close calls; clear does not reset it.
         */
        static int closed;

        @Implementation
        protected void close() {
            closed++;
        }
    }
}
