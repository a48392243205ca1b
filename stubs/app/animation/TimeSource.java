// Stand-in for Compose ui graphics ColorProducer: the colour to draw with now.
package app.animation;

public interface TimeSource {
    long current();
}
