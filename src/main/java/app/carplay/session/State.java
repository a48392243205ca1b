/*
 * Base of the session states the CarPlayController reports through its status callback
 * (StatusForwarder → StatusTask, which shows each on the status card). Subclasses are Idle,
 * Failed, HotspotReady, ConnectingControl and the SessionState* singletons.
 */
package app.carplay.session;

public abstract class State {
}
