package app.carplay.media;

/** Asks the outgoing stream to drop what is pending; a second one in the queue clears it. */
public final class MediaFlush extends MediaCommand {
}
