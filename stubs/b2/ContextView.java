/*
 * Part of the kotlin.coroutines.CoroutineContext stand-ins: a context the library built (a
 * CombinedContext after plus, a kotlinx context) seen as a b2.h_2; every member forwards to it.
 */
package b2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextView implements h_2 {
    private final CoroutineContext delegate;

    private ContextView(CoroutineContext delegate) {
        this.delegate = delegate;
    }

    /** The context as a b2.h_2: itself when it is one, else a forwarding view. */
    public static h_2 of(CoroutineContext context) {
        return context instanceof h_2 ? (h_2) context : new ContextView(context);
    }

    @Override
    public f_2 d(g_2 key) {
        CoroutineContext.Element element = delegate.get(key);
        return element instanceof f_2 ? (f_2) element : null;
    }

    @Override
    public h_2 l(g_2 key) {
        return of(delegate.minusKey(key));
    }

    @Override
    public h_2 v(h_2 context) {
        return of(delegate.plus(context));
    }

    @Override
    public Object t(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return delegate.get(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return of(delegate.plus(context));
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return of(delegate.minusKey(key));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContextView ? delegate.equals(((ContextView) other).delegate) : delegate.equals(other);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
