/* Stands in for kotlin.jvm.functions.Function3 under the name functions.Function3; it extends k2.f_2, so lambdas written against either name meet. */
package functions;

public interface Function3 extends k2.f_2 {
    Object invoke(Object p1, Object p2, Object p3);

    @Override
    default Object f(Object p1, Object p2, Object p3) {
        return invoke(p1, p2, p3);
    }
}
