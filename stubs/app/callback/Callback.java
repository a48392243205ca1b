/* Stands in for kotlin.jvm.functions.Function0 under the name app.callback.Callback; it extends k2.a_2, so lambdas written against either name meet. */
package app.callback;

public interface Callback extends k2.a_2 {
    Object invoke();

    @Override
    default Object a() {
        return invoke();
    }
}
