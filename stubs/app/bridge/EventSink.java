/* Stands in for kotlin.jvm.functions.Function1 under the name app.bridge.EventSink; it extends k2.c_2, so lambdas written against either name meet. */
package app.bridge;

public interface EventSink extends k2.c_2 {
    Object send(Object p1);

    @Override
    default Object i(Object p1) {
        return send(p1);
    }
}
