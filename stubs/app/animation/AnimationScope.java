// Stand-in for the receiver scope of a Compose gesture/animation lambda (passed but not read).
package app.animation;

public final class AnimationScope {
}
