/*
 * Receives errors, log lines and lifecycle callbacks from a session. Ready, request and
 * event are optional hooks whose defaults only reject a null session.
 */
package airplay.rtsp;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public interface SessionListener {
    void onError(String message);

    void onLog(String message);

    void onOpened(Session session);

    default void onReady(Session session) {
        // Kept so that overriding implementations still see a null session rejected if they call
        // the default.
        Intrinsics.checkNotNullParameter(session, "session");
    }

    default void onRequest(Session session, AirPlayDeviceInfo info) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    default void onEvent(Session session, String name, Map map) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    void onClosed(Session session);
}
