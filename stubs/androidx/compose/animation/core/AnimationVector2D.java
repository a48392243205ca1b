// Stand-in for Compose animation-core AnimationVector2D.
package androidx.compose.animation.core;

/**
 * Unlike Compose's, it lacks the AnimationVector base, equals and hashCode.
 */
public final class AnimationVector2D {
    public final float v1;
    public final float v2;

    public AnimationVector2D(float v1, float v2) {
        this.v1 = v1;
        this.v2 = v2;
    }

    @Override
    public String toString() {
        return "AnimationVector2D: v1 = " + v1 + ", v2 = " + v2;
    }
}
