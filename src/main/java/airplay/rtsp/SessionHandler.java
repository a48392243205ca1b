/*
 * Callback contract for whoever serves a session: it receives numbered requests with parameter
 * maps, numeric commands, setup and info queries, events, and the session's opening and teardown.
 * Request, command, setup and teardown calls may throw IOException.
 */
package airplay.rtsp;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import app.carplay.media.ActionTask;

public interface SessionHandler {
    Integer handleRequest(Session session, int code, LinkedHashMap params) throws IOException;

    void handleCommand(Session session, int command) throws IOException;

    Map getInfo(Session session);

    Map handleRequestWithParams(Session session, int code, LinkedHashMap params) throws IOException;

    Map handleSetup(Session session, LinkedHashMap params) throws IOException;

    void onEvent(ActionTask action);

    void onSessionOpened(Session session);

    void onTeardown(Session session) throws IOException;
}
