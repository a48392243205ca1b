/* Stands in for kotlin.jvm.functions.Function2 under the name app.carplay.bridge.util.EffectBlock; it extends k2.e_2, so lambdas written against either name meet. */
package app.carplay.bridge.util;

public interface EffectBlock extends k2.e_2 {
    Object invoke(Object p1, Object p2);

    @Override
    default Object h(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}
