/*
 * Stands in for kotlin.jvm.internal.FunctionReferenceImpl (R8-renamed; the bound receiver is a,
 * and the constructor takes arity, flags, owner, receiver, name, signature). The library's
 * reference object gives the equality and text (subclasses that are also Function1 can't extend
 * it in Java, its FunctionBase being raw).
 */
package l2;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class a_2 {
    public final Object a;
    private final FunctionReferenceImpl reference;

    public a_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        this.a = receiver;
        this.reference = new FunctionReferenceImpl(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && reference.equals(((a_2) other).reference);
    }

    @Override
    public int hashCode() {
        return reference.hashCode();
    }

    @Override
    public String toString() {
        return reference.toString();
    }
}
