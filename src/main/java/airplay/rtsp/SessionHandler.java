/*
 * Callback contract for whoever serves a session's streams: FLUSH, TEARDOWN and GET/SET_PARAMETER
 * of one stream (by its type), SETUP and /info, the handler of the iAP2 tunnel stream, and the
 * session's opening and teardown. The stream, setup and teardown calls may throw IOException.
 */
package airplay.rtsp;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import app.carplay.media.ActionTask;

public interface SessionHandler {
    Integer flushStream(Session session, int type, LinkedHashMap params) throws IOException;

    void teardownStream(Session session, int type) throws IOException;

    Map getInfo(Session session);

    Map streamParameters(Session session, int type, LinkedHashMap params) throws IOException;

    Map handleSetup(Session session, LinkedHashMap params) throws IOException;

    void setTunnelHandler(ActionTask action);

    void onSessionOpened(Session session);

    void onTeardown(Session session) throws IOException;
}
