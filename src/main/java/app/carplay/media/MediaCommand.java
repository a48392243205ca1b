package app.carplay.media;

/**
 * A message queued for the outgoing media stream (ObjectAdapter.enqueueMessage): a chunk of data, a flush,
 * or the end marker.
 */
public abstract class MediaCommand {
}
