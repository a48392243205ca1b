/*
 * Singleton context element whose getScaleFactor() is always 0. Lookup, removal and combining delegate to
 * the library's default implementations, and folding involves this element alone.
 */
package app.layout;

import androidx.compose.ui.MotionDurationScale;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/// Context element whose factor {@code getScaleFactor()} is zero.
public final class ZeroSpacing implements MotionDurationScale {
    public static final ZeroSpacing INSTANCE = new ZeroSpacing();

    @Override
    public final float getScaleFactor() { return 0.0f; }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Fold calls operation.invoke once, with initial and this element, and returns its result.
        return operation.invoke(initial, this);
    }
}
