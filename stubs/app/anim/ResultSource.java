/* Stands in for androidx.compose.animation.core.AnimationVector: the value type an animation spec works on. */
package app.anim;

public interface ResultSource {
}
