/* Stands in for kotlin.jvm.functions.Function1 under the name app.carplay.bridge.util.Consumer; it extends k2.c_2, so lambdas written against either name meet. */
package app.carplay.bridge.util;

public interface Consumer extends k2.c_2 {
    Object invoke(Object p1);

    @Override
    default Object i(Object p1) {
        return invoke(p1);
    }
}
