/*
 * Byte to two lowercase hex digits (kind 10), the transform DispatchingLambda kind 19 joins MAC
 * address bytes with.
 */
package M0;

public final class E_2 implements k2.c_2 {
    public final int kind;

    public E_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object i(Object value) {
        return String.format("%02x", ((Byte) value) & 0xFF);
    }
}
