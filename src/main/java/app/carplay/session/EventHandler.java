/*
 * Receives the outcome of a USB job run on the controller's executor (BackgroundTask 6: the CH341
 * open result SessionConnected/SessionFailed; BackgroundTask 7: the iPhone probe outcome).
 */
package app.carplay.session;

public interface EventHandler {
    void onEvent(Object event);
}
