package airplay.rtsp;

import func.Callback;

/**
 * Abstract Callback with no members of its own.
 */
public abstract class TaskBase implements Callback {
}
