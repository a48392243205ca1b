/* Stands in for kotlin.jvm.functions.Function0 under the name func.Callback; it extends k2.a_2, so lambdas written against either name meet. */
package func;

public interface Callback extends k2.a_2 {
    Object invoke();

    @Override
    default Object a() {
        return invoke();
    }
}
