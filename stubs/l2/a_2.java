/*
 * Stands in for kotlin.jvm.internal.FunctionReferenceImpl (R8-renamed; the bound receiver is a,
 * and the constructor takes arity, flags, owner, receiver, name, signature). It is the library class.
 */
package l2;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class a_2 extends FunctionReferenceImpl {
    public final Object a;

    public a_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
        this.a = receiver;
    }
}
