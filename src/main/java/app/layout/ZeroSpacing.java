/*
 * Singleton context element whose q() is always 0. Lookup, removal and combining delegate to
 * n2.a_2 helpers, and folding involves this element alone.
 */
package app.layout;

import c0.r_2;
import kotlin.jvm.functions.Function2;

/// Context element whose factor {@code q()} is zero.
public final class ZeroSpacing implements r_2 {
    public static final ZeroSpacing INSTANCE = new ZeroSpacing();

    @Override
    public final float q() { return 0.0f; }

    @Override
    public final b2.f_2 d(b2.g_2 key) {
        return n2.a_2.B(this, key);
    }

    @Override
    public final b2.h_2 l(b2.g_2 key) {
        return n2.a_2.O(this, key);
    }

    @Override
    public final b2.h_2 v(b2.h_2 context) {
        return n2.a_2.T(this, context);
    }

    @Override
    public final Object t(Object initial, Function2 operation) {
        // Fold calls operation.h once, with initial and this element, and returns its result.
        return operation.invoke(initial, this);
    }
}
