// Stand-in for Compose ui Measurable: measure(constraints) gives a Placeable.
package z0;

public interface K_2 {
    Y_2 e(long constraints);
}
