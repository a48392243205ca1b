/* Stands in for kotlin.jvm.functions.Function0 under the name app.selection.Predicate; it extends k2.a_2, so lambdas written against either name meet. */
package app.selection;

public interface Predicate extends k2.a_2 {
    Object evaluate();

    @Override
    default Object a() {
        return evaluate();
    }
}
