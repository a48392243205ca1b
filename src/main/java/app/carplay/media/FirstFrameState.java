/*
 * Whether a VideoDecoderSession has reported its first rendered frame; also the monitor that
 * FirstFrameListener holds while it checks and sets the flag.
 */
package app.carplay.media;

public final class FirstFrameState {
    public boolean reported;
}
