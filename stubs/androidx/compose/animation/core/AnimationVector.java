/* Stands in for androidx.compose.animation.core.AnimationVector: the values an animation
 * spec interpolates, one float per dimension. */
package androidx.compose.animation.core;

public abstract class AnimationVector {
    public abstract float get(int index);

    public abstract int getSize();
}
