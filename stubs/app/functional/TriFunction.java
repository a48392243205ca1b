/* Stands in for kotlin.jvm.functions.Function3 under the name app.functional.TriFunction; it extends k2.f_2, so lambdas written against either name meet. */
package app.functional;

public interface TriFunction extends k2.f_2 {
    Object invoke(Object p1, Object p2, Object p3);

    @Override
    default Object f(Object p1, Object p2, Object p3) {
        return invoke(p1, p2, p3);
    }
}
