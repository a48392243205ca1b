/*
 * Supplies t0_2 holders in two kinds: a Function1 kind whose source is a C_2 wrapping it, and a
 * default-factory kind whose source is g_2.g.
 */
package compose.recomposer;

import E1.e_2;
import O.C_2;
import O.S0_2;
import O.f1;
import O.g_2;
import O.s0_2;
import O.t0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateHolderFactory extends s0_2 {
    // 0: built from a Function1, 1: built from a default factory
    public final int kind;
    public final Object source;

    public StateHolderFactory(Function0 defaultFactory) {
        super(defaultFactory);
        this.kind = 1;
        this.source = g_2.g;
    }

    public StateHolderFactory(Function1 function1) {
        super(new e_2(16));
        this.kind = 0;
        this.source = new C_2(function1);
    }

    @Override
    public final t0_2 a(Object obj) {
        switch (this.kind) {
            case 0:
                return new t0_2(this, obj, obj == null, null, true);
            default:
                // Only kind 1 passes source to t0_2, cast to S0_2, so g_2.g must be an S0_2; kind
                // 0 passes null. Both kinds pass obj == null.
                return new t0_2(this, obj, obj == null, (S0_2) this.source, true);
        }
    }

    @Override
    public f1 b() {
        switch (this.kind) {
            case 0:
                // Kind 0 returns its own C_2, and kind 1 falls back to super.b().
                return (C_2) this.source;
            default:
                return super.b();
        }
    }
}
