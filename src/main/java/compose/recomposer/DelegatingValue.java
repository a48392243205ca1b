/*
 * Wraps another StateHolder so that reads and writes of the value go straight through to it, while
 * p returns the h_2 binding fixed at construction.
 */
package compose.recomposer;

import b2.h_2;
import u2.s_2;

public final class DelegatingValue implements StateHolder, s_2 {

    public final StateHolder delegate;
    public final h_2 binding;

    public DelegatingValue(StateHolder delegate, h_2 binding) {
        super();
        this.delegate = delegate;
        this.binding = binding;
    }

    @Override
    public final Object getValue() {
        return delegate.getValue();
    }

    @Override
    public final h_2 p() {
        return binding;
    }

    @Override
    public final void setValue(Object value) {
        delegate.setValue(value);
    }
}
