// Stand-in for Compose animation-core TwoWayConverter: to and from an animation vector.
package m;

import kotlin.jvm.functions.Function1;

public final class c0_2 {
    public final Function1 a;
    public final Function1 b;

    public c0_2(Function1 convertToVector, Function1 convertFromVector) {
        this.a = convertToVector;
        this.b = convertFromVector;
    }
}
