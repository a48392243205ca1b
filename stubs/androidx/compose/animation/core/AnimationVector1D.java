// Stand-in for Compose animation-core AnimationVector1D.
package androidx.compose.animation.core;

/**
 * Unlike Compose's AnimationVector1D, this does not extend AnimationVector.
 */
public final class AnimationVector1D {
    public final float value;

    public AnimationVector1D(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnimationVector1D && ((AnimationVector1D) other).value == value;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return "AnimationVector1D: value = " + value;
    }
}
