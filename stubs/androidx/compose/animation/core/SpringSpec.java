// Stand-in for Compose animation-core SpringSpec with a visibility threshold.
package androidx.compose.animation.core;

public final class SpringSpec {
    public final Object visibilityThreshold;

    public SpringSpec(Object visibilityThreshold) {
        this.visibilityThreshold = visibilityThreshold;
    }
}
