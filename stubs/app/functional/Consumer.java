/* Stands in for kotlin.jvm.functions.Function1 under the name app.functional.Consumer; it extends k2.c_2, so lambdas written against either name meet. */
package app.functional;

public interface Consumer extends k2.c_2 {
    Object accept(Object p1);

    @Override
    default Object i(Object p1) {
        return accept(p1);
    }
}
