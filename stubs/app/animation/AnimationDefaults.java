// Stand-in for Compose animation-core SnapSpec as the default spec of a pressed switch thumb.
package app.animation;

public final class AnimationDefaults {
    /** SnapSpec: jump to the target without animating. */
    public static final Object defaultSpec = new Object() {
        @Override
        public String toString() {
            return "SnapSpec";
        }
    };

    private AnimationDefaults() {
    }
}
