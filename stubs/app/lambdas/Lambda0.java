/* Stands in for kotlin.jvm.functions.Function0 under the name app.lambdas.Lambda0; it extends k2.a_2, so lambdas written against either name meet. */
package app.lambdas;

public interface Lambda0 extends k2.a_2 {
    Object invoke();

    @Override
    default Object a() {
        return invoke();
    }
}
