// Stand-in for Compose animation-core TwoWayConverter: to and from an animation vector.
package m;

public final class c0_2 {
    public final k2.c_2 a;
    public final k2.c_2 b;

    public c0_2(k2.c_2 convertToVector, k2.c_2 convertFromVector) {
        this.a = convertToVector;
        this.b = convertFromVector;
    }
}
