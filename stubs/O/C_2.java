// Stand-in for Compose runtime ComputedValueHolder (R8 name): the value is computed on every read.
package O;

public final class C_2 extends compose.recomposer.ConsumerValue implements f1 {
    public C_2(kotlin.jvm.functions.Function1 compute) {
        super(x -> compute.invoke(x));
    }
}
