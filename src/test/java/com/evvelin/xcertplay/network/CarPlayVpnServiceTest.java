/*
 * CarPlayVpnService as the session binds it: the receiver on port 7000 of this machine, its
 * session list, and a server failure tearing down only the start it belongs to.
 */
package com.evvelin.xcertplay.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import airplay.rtsp.AirPlayConfig;
import airplay.rtsp.AirPlayDisplayConfig;
import airplay.rtsp.AirPlayIdentity;
import airplay.rtsp.Session;
import airplay.rtsp.SessionHandler;
import airplay.rtsp.SessionListener;

import app.airplay.AirPlayAttachment;
import app.carplay.media.ActionTask;
import app.storage.PairingKeyStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Checks CarPlayVpnService through real loopback sockets, with the main looper idled by hand where
 * the service reports on it; each test gets a new service from setUp.
 */
@RunWith(RobolectricTestRunner.class)
public class CarPlayVpnServiceTest {
    /**
     * Error texts the service hands to the listener, in arrival order; CopyOnWriteArrayList
     * because the service's own threads may add while the test thread reads.
     */
    final List<String> messages = new CopyOnWriteArrayList<>();
    final List<Session> closed = new CopyOnWriteArrayList<>();
    final List<Session> tornDown = new CopyOnWriteArrayList<>();
    CarPlayVpnService service;

    /**
     * Listener passed in every attachment: it keeps errors and closed sessions and ignores logs
     * and openings.
     */
    final SessionListener listener = new SessionListener() {
        @Override
        public void onError(String message) {
            messages.add(message);
        }

        @Override
        public void onLog(String message) {
        }

        @Override
        public void onOpened(Session session) {
        }

        @Override
        public void onClosed(Session session) {
            closed.add(session);
        }
    };

    /**
     * Media handler that answers with no data and records only teardowns, enough for a session to
     * open and close.
     */
    final SessionHandler media = new SessionHandler() {
        @Override
        public Integer flushStream(Session session, int code, LinkedHashMap params) {
            return 404;
        }

        @Override
        public void teardownStream(Session session, int command) {
        }

        @Override
        public Map getInfo(Session session) {
            return null;
        }

        @Override
        public Map streamParameters(Session session, int code, LinkedHashMap params) {
            return null;
        }

        @Override
        public Map handleSetup(Session session, LinkedHashMap params) {
            return null;
        }

        @Override
        public void setTunnelHandler(ActionTask action) {
        }

        @Override
        public void onSessionOpened(Session session) {
        }

        @Override
        public void onTeardown(Session session) {
            tornDown.add(session);
        }
    };

    @Before
    public void setUp() {
        service = Robolectric.buildService(CarPlayVpnService.class).create().get();
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test, pass or fail, so stopTunnel reaches the service that
        // test used.
        service.stopTunnel();
    }

    /**
     * Builds the attachment for startAirPlay on the loopback address, with an 800×480 display at
     * 30 fps; the key store's callback stores nothing.
     */
    AirPlayAttachment attachment() {
        AirPlayConfig config = new AirPlayConfig("CarPlay Bridge", "02:00:00:00:00:04", "02:00:00:00:00:03", "950.7.1",
                new AirPlayDisplayConfig(800, 480, 30), true, false, "CarPlay Bridge", "CarPlay Bridge", "CarPlay Bridge",
                Collections.emptyList());
        AirPlayIdentity identity = new AirPlayIdentity(new byte[32], new byte[32], "receiver");
        return new AirPlayAttachment(InetAddress.getLoopbackAddress(), config, identity,
                new PairingKeyStore(snapshot -> kotlin.Unit.INSTANCE), null, listener, media);
    }

    @Test
    public void acceptedConnectionsAreServedAndLeaveTheListWhenTheyEnd() throws Exception {
        assertEquals(7000, service.startAirPlay(attachment()));
        // Connects as the iPhone would, to the port startAirPlay just returned.
        Socket iphone = new Socket(InetAddress.getLoopbackAddress(), 7000);
        assertTrue(await(() -> sizeOfSessions() == 1));
        // Closing the client socket should end the session: it leaves the list, onClosed fires
        // once and the handler sees one teardown.
        iphone.close();
        assertTrue(await(() -> sizeOfSessions() == 0 && closed.size() == 1));
        assertEquals(1, tornDown.size());
    }

    @Test
    public void aServerFailureStopsOnlyTheStartItBelongsTo() throws Exception {
        service.startAirPlay(attachment());
        // Each startAirPlay moves generation on; the value here belongs to the first start, which
        // the second start replaces.
        int first = service.generation;
        service.startAirPlay(attachment());
        // An error tagged with the old generation must change nothing: after idling the main
        // looper the service still runs and no message was sent.
        service.reportServerError(first, listener, new IOException("accept failed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.running.get());
        assertTrue(messages.isEmpty());

        // The same error with the current generation stops the service, reports the message once
        // and makes it call stopSelf.
        service.reportServerError(service.generation, listener, new IOException("accept failed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.running.get());
        assertEquals(List.of("AirPlay 接收端失败：accept failed"), messages);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    int sizeOfSessions() {
        // Reads the list under the service's own sessionsLock, since connection threads change it
        // while the test polls.
        synchronized (service.sessionsLock) {
            return service.sessions.size();
        }
    }

    /**
     * Polls every 20 ms for up to 5 s and checks once more after the deadline, so a condition met
     * at the very end still counts.
     */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
