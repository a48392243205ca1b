/*
 * Adapts a Function1 (a SwitchMapper) into a java.util.function.Predicate by invoking it and
 * unboxing its Boolean result.
 */
package app.carplay.media;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class DelegatingPredicate implements Predicate {
    public final int kind;
    public final Function1 delegate;

    @Override
    public final boolean test(Object value) {
        // Both branches behave the same; a null or non-Boolean result throws.
        switch (this.kind) {
            case 0:
                return ((Boolean) this.delegate.invoke(value)).booleanValue();
            default:
                return ((Boolean) this.delegate.invoke(value)).booleanValue();
        }
    }

    public DelegatingPredicate(int kind, Function1 function) {
        this.kind = kind;
        this.delegate = function;
    }
}
