/*
 * Byte to two lowercase hex digits (kind 10), the transform DispatchingLambda kind 19 joins MAC
 * address bytes with.
 */
package M0;

import kotlin.jvm.functions.Function1;

public final class E_2 implements Function1<Object, Object> {
    public final int kind;

    public E_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return String.format("%02x", ((Byte) value) & 0xFF);
    }
}
