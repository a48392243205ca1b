/*
 * Byte to two lowercase hex digits (kind 10), the transform DispatchingLambda kind 19 joins MAC
 * address bytes with.
 */
package util;

import kotlin.jvm.functions.Function1;

public final class ByteToHex implements Function1<Object, Object> {
    public final int kind;

    public ByteToHex(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return String.format("%02x", ((Byte) value) & 0xFF);
    }
}
