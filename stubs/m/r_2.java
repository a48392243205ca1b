/* Stands in for androidx.compose.animation.core.AnimationVector (R8-renamed): the values an
 * animation spec interpolates, one float per dimension. */
package m;

public abstract class r_2 {
    public abstract float get(int index);

    public abstract int getSize();
}
