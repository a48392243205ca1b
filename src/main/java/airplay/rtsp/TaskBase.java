package airplay.rtsp;

import kotlin.jvm.functions.Function0;

/**
 * Abstract Function0 with no members of its own.
 */
public abstract class TaskBase implements Function0<Object> {
}
