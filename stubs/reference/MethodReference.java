/*
 * Stands in for kotlin.jvm.internal.FunctionReferenceImpl (an unbound reference) under the name
 * reference.MethodReference. The library's reference object gives the equality and text
 * (subclasses that are also functions can't extend it in Java, its FunctionBase being raw).
 */
package reference;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class MethodReference {
    private final FunctionReferenceImpl reference;

    public MethodReference(int arity, Class owner, String name, String signature, int flags) {
        this.reference = new FunctionReferenceImpl(arity, owner, name, signature, flags);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MethodReference && reference.equals(((MethodReference) other).reference);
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
