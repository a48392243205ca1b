// Stand-in for Compose runtime ComputedValueHolder (R8 name): the value is computed on every read.
package O;

import kotlin.jvm.functions.Function1;

public final class C_2 extends compose.recomposer.ConsumerValue implements f1 {
    public C_2(Function1 compute) {
        super(x -> compute.invoke(x));
    }
}
