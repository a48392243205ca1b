/*
 * Wraps a HostScope together with a c_2 built by j_2.a. close() pushes Unit.INSTANCE into that c_2.
 */
package app.compose;

import kotlin.Unit;
import w2.c_2;
import w2.j_2;

public final class ScopeCloser implements B.g_2 {
    public final HostScope host;
    public final c_2 scope;

    public ScopeCloser(HostScope host) {
        this.host = host;
        this.scope = j_2.a(0, 7, null);
    }

    @Override
    public final void close() {
        this.scope.o(Unit.INSTANCE);
    }
}
