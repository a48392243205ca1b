/*
 * Wraps another StateHolder so that reads and writes of the value go straight through to it, while
 * getCoroutineContext returns the binding fixed at construction.
 */
package compose.recomposer;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class DelegatingValue implements StateHolder, CoroutineScope {

    public final StateHolder delegate;
    public final CoroutineContext binding;

    public DelegatingValue(StateHolder delegate, CoroutineContext binding) {
        super();
        this.delegate = delegate;
        this.binding = binding;
    }

    @Override
    public final Object getValue() {
        return delegate.getValue();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return binding;
    }

    @Override
    public final void setValue(Object value) {
        delegate.setValue(value);
    }
}
