/*
 * Stands in for kotlin.coroutines.CoroutineContext (R8-renamed: get is d, minusKey is l, plus is v,
 * fold is t). It is a real CoroutineContext: the library's names forward to the renamed ones, so
 * a context written against this name works inside kotlinx too.
 */
package b2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public interface h_2 extends CoroutineContext {
    /** get */
    f_2 d(g_2 key);

    /** minusKey */
    h_2 l(g_2 key);

    /** plus */
    h_2 v(h_2 context);

    /** fold */
    Object t(Object initial, Function2 operation);

    @Override
    @SuppressWarnings("unchecked")
    default <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return key instanceof g_2 ? (E) d((g_2) key) : null;
    }

    @Override
    default <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        @SuppressWarnings("unchecked")
        Function2<Object, Object, Object> op = (Function2<Object, Object, Object>) (Function2<?, ?, ?>) operation;
        @SuppressWarnings("unchecked")
        R result = (R) t(initial, op::invoke);
        return result;
    }

    @Override
    default CoroutineContext plus(CoroutineContext context) {
        return context instanceof h_2 ? v((h_2) context) : CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override
    default CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return key instanceof g_2 ? l((g_2) key) : this;
    }
}
