/* Stands in for kotlin.jvm.functions.Function0 under the name app.functional.Callback; it extends k2.a_2, so lambdas written against either name meet. */
package app.functional;

public interface Callback extends k2.a_2 {
    Object run();

    @Override
    default Object a() {
        return run();
    }
}
