/*
 * The listener one accepted AirPlay Session reports to: every event goes on to the attachment's
 * listener, and a closed session also leaves the service's session list.
 */
package app.callbacks;

import airplay.rtsp.AirPlayDeviceInfo;
import airplay.rtsp.Session;
import airplay.rtsp.SessionListener;

import app.airplay.AirPlayAttachment;

import com.evvelin.xcertplay.network.CarPlayVpnService;

import java.util.Map;

/**
 * Every callback goes straight to attachment.listener on the calling thread. Only onClosed does
 * more: it first removes the session from the service's session list.
 */
public final class SessionCallback implements SessionListener {
    public final AirPlayAttachment attachment;
    /**
     * The service whose sessions list and sessionsLock onClosed uses; the service is not told of
     * any other event.
     */
    public final CarPlayVpnService service;

    public SessionCallback(AirPlayAttachment attachment, CarPlayVpnService service) {
        this.attachment = attachment;
        this.service = service;
    }

    @Override
    public void onError(String message) {
        attachment.listener.onError(message);
    }

    @Override
    public void onLog(String message) {
        attachment.listener.onLog(message);
    }

    @Override
    public void onOpened(Session session) {
        attachment.listener.onOpened(session);
    }

    @Override
    public void onReady(Session session) {
        attachment.listener.onReady(session);
    }

    @Override
    public void onRequest(Session session, AirPlayDeviceInfo info) {
        attachment.listener.onRequest(session, info);
    }

    @Override
    public void onEvent(Session session, String name, Map map) {
        attachment.listener.onEvent(session, name, map);
    }

    @Override
    public void onClosed(Session session) {
        // The removal runs while holding service.sessionsLock and before the listener is told. So
        // when attachment.listener.onClosed runs, this session is already gone from
        // service.sessions.
        synchronized (service.sessionsLock) {
            service.sessions.remove(session);
        }
        attachment.listener.onClosed(session);
    }
}
