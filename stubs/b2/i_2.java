/* Stands in for kotlin.coroutines.EmptyCoroutineContext (R8-renamed; the instance is a): holds nothing, adds as the other side. */
package b2;

import kotlin.jvm.functions.Function2;

public final class i_2 implements h_2 {
    public static final i_2 a = new i_2();

    private i_2() {
    }

    @Override
    public f_2 d(g_2 key) {
        return null;
    }

    @Override
    public h_2 l(g_2 key) {
        return this;
    }

    @Override
    public h_2 v(h_2 context) {
        return context;
    }

    @Override
    public Object t(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return context;
    }

    @Override
    public String toString() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE.toString();
    }
}
