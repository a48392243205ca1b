/*
 * The Wi-Fi Direct group-owner manager of the wireless session. start opens a P2P channel on its
 * own HandlerThread, then creates a group through MiscUtils.connectWithFallback: the remembered
 * working request first (the "confirmed" token in successPrefs), then the local channel's band,
 * the fixed 5 GHz and 2.4 GHz frequencies and the framework default, each attempt a
 * CreateGroupAction that waits in awaitCreation. Between attempts (and on close) the group we own
 * is removed. Once up, the group's details are read with the blocking queries and the request
 * that worked is remembered (ConfirmationTokenFactory). A lost channel fails the waits.
 */
package app.airplay;

import airplay.ObjectAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.HandlerThread;
import android.util.Log;

import app.util.MiscUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Ref;
import util.ConfirmationTokenParser;

public final class P2pController {
    public static final String TAG = "xcertplay-usb";
    // Time one createGroup call may take before the next attempt.
    public static final long STARTUP_TIMEOUT_MS = 8000;
    public static final long QUERY_TIMEOUT_MS = 3000;

    public final Object lock = new Object();
    public final Context context;
    public final WifiP2pManager manager;
    // Remembered successes ("carplay_wifi_p2p_success", ObjectAdapter variant 14).
    public final ObjectAdapter successPrefs;
    // Which group we own ("owned_ssid").
    public final SharedPreferences prefs;
    public final Function1 logger;
    public P2pSessionState activeSession;
    public boolean closing;
    public int generation;

    public P2pController(Context context, Function1 logger) {
        this.context = context.getApplicationContext();
        this.manager = (WifiP2pManager) this.context.getSystemService(Context.WIFI_P2P_SERVICE);
        this.successPrefs = new ObjectAdapter(this.context);
        this.prefs = this.context.getSharedPreferences("carplay_wifi_p2p", Context.MODE_PRIVATE);
        this.logger = logger;
    }

    public void log(String message) {
        Log.i(TAG, message);
        if (logger != null) {
            logger.invoke(message);
        }
    }

    // Milliseconds left until deadlineMs (a System.nanoTime-based millisecond clock), at least 0.
    public static long remainingMs(long deadlineMs) {
        return Math.max(0, deadlineMs - nowMs());
    }

    public static long nowMs() {
        return System.nanoTime() / 1000000;
    }

    public static String reasonFor(P2pController controller, int reason) {
        switch (reason) {
            case WifiP2pManager.ERROR:
                return "internal error";
            case WifiP2pManager.P2P_UNSUPPORTED:
                return "Wi-Fi Direct unsupported";
            case WifiP2pManager.BUSY:
                return "framework busy";
            case WifiP2pManager.NO_SERVICE_REQUESTS:
                return "no service requests";
            default:
                return "unknown";
        }
    }

    // The session must still be the one in use, and alive.
    public void prepare(P2pSessionState session) throws IOException {
        synchronized (lock) {
            requireCurrent(session);
            if (session.error != null) {
                throw session.error;
            }
        }
    }

    public void requireCurrent(P2pSessionState session) throws IOException {
        synchronized (lock) {
            if (closing || session.closed || activeSession != session) {
                throw new IOException("Wi-Fi P2P session closed");
            }
        }
    }

    // Waits for P2pActionListener's answer to one createGroup call.
    public void awaitCreation(P2pSessionState session, GroupOperation operation, long timeoutMs, long startupTimeoutMs)
            throws IOException, InterruptedException {
        long attemptDeadline = nowMs() + startupTimeoutMs;
        synchronized (lock) {
            while (!operation.done) {
                requireCurrent(session);
                if (session.error != null) {
                    throw session.error;
                }
                long left = Math.min(remainingMs(timeoutMs), attemptDeadline - nowMs());
                if (left <= 0) {
                    // Counted as a plain failure, so the next request is tried.
                    operation.done = true;
                    throw new P2pException(WifiP2pManager.ERROR, "Wi-Fi P2P createGroup was not answered");
                }
                lock.wait(left);
            }
            if (operation.error != null) {
                throw operation.error;
            }
        }
    }

    // Brings up our group; localChannel is the frequency of the Wi-Fi network we are on, if any.
    public P2pGroupResult start(Integer localChannel, String label, long timeoutMs) throws IOException, InterruptedException {
        long deadline = nowMs() + timeoutMs;
        P2pSessionState session = new P2pSessionState();
        int sessionGeneration;
        synchronized (lock) {
            if (closing) {
                throw new IOException("Wi-Fi P2P controller closed");
            }
            if (activeSession != null) {
                throw new IOException("Wi-Fi P2P group already starting");
            }
            activeSession = session;
            sessionGeneration = ++generation;
        }
        try {
            return startSession(session, sessionGeneration, localChannel, label, deadline);
        } catch (IOException | InterruptedException | RuntimeException e) {
            // A failed start leaves nothing behind: the session ends and another start may follow.
            synchronized (lock) {
                if (activeSession == session) {
                    activeSession = null;
                }
                session.closed = true;
                lock.notifyAll();
            }
            if (session.channel != null) {
                session.channel.close();
            }
            if (session.thread != null) {
                session.thread.quitSafely();
            }
            throw e;
        }
    }

    private P2pGroupResult startSession(P2pSessionState session, int sessionGeneration, Integer localChannel, String label,
            long deadline) throws IOException, InterruptedException {
        HandlerThread thread = new HandlerThread("wifi-p2p");
        thread.start();
        session.thread = thread;
        WifiP2pManager.Channel channel = manager.initialize(context, thread.getLooper(), new ChannelDisconnectListener(this, session));
        if (channel == null) {
            throw new IOException("Wi-Fi Direct is not available");
        }
        session.channel = channel;
        P2pGroupCredentials credentials = P2pGroupCredentials.generate(label);
        ConfirmationRecord recorded = ConfirmationTokenParser.parse(((SharedPreferences) successPrefs.obj).getString("confirmed", null));
        if (recorded != null) {
            log("Wi-Fi P2P remembered request=" + recorded.request);
        }
        GroupReset reset = () -> {
            removeOwnedGroup(channel, credentials);
            return Unit.INSTANCE;
        };
        P2pCreationRequest request = MiscUtils.connectWithFallback(localChannel, reset, recorded != null ? recorded.request : null,
                new CreateGroupAction(this, session, deadline, credentials, recorded, STARTUP_TIMEOUT_MS, channel));
        WifiP2pGroup group = requestGroup(channel, Math.min(QUERY_TIMEOUT_MS, Math.max(1, remainingMs(deadline))));
        if (group == null) {
            throw new IOException("Wi-Fi P2P group came up without group information");
        }
        WifiP2pInfo info = requestConnection(channel, QUERY_TIMEOUT_MS);
        int frequency = group.getFrequency();
        P2pGroupResult result = new P2pGroupResult(group.getNetworkName(), group.getPassphrase(),
                frequency > 0 ? Integer.valueOf(frequency) : request.frequencyMHz, group.getInterface(),
                info != null ? info.groupOwnerAddress : null);
        log("Wi-Fi P2P group up " + result);
        if (result.frequencyMHz != null) {
            boolean remembered = (Boolean) new ConfirmationTokenFactory(this, request, result, sessionGeneration).invoke();
            log("Wi-Fi P2P remembered stored=" + remembered);
        }
        return result;
    }

    public WifiP2pGroup requestGroup(WifiP2pManager.Channel channel, long timeoutMs) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        manager.requestGroupInfo(channel, new GroupInfoCallback(result, latch));
        latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        return (WifiP2pGroup) result.get();
    }

    public WifiP2pInfo requestConnection(WifiP2pManager.Channel channel, long timeoutMs) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        manager.requestConnectionInfo(channel, new ConnectionInfoCallback(result, latch));
        latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        return (WifiP2pInfo) result.get();
    }

    // Removes the current group only if it is ours (same name and passphrase); true when no
    // group of ours is left.
    public boolean removeOwnedGroup(WifiP2pManager.Channel channel, P2pGroupCredentials credentials) {
        Object queryLock = new Object();
        Ref.BooleanRef active = new Ref.BooleanRef();
        active.element = true;
        AtomicReference<Object> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        manager.requestGroupInfo(channel, new RemoveGroupCallback(queryLock, active, result, latch, credentials, this, channel));
        try {
            latch.await(QUERY_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (queryLock) {
            active.element = false;
        }
        boolean removed = Boolean.TRUE.equals(result.get());
        if (removed) {
            prefs.edit().remove("owned_ssid").apply();
        }
        return removed;
    }

    public void close() {
        P2pSessionState session;
        synchronized (lock) {
            closing = true;
            session = activeSession;
            activeSession = null;
            if (session != null) {
                session.closed = true;
            }
            lock.notifyAll();
        }
        if (session == null) {
            return;
        }
        if (session.channel != null) {
            if (session.credentials != null) {
                removeOwnedGroup(session.channel, session.credentials);
            }
            session.channel.close();
        }
        if (session.thread != null) {
            session.thread.quitSafely();
        }
    }
}
