// Stand-in for Compose animation-core SpringSpec with a visibility threshold.
package m;

public final class J_2 {
    public final Object visibilityThreshold;

    public J_2(Object visibilityThreshold) {
        this.visibilityThreshold = visibilityThreshold;
    }
}
