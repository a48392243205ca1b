/* Stands in for kotlin.jvm.functions.Function0 under the name functions.Callback; it extends k2.a_2, so lambdas written against either name meet. */
package functions;

public interface Callback extends k2.a_2 {
    Object call();

    @Override
    default Object a() {
        return call();
    }
}
