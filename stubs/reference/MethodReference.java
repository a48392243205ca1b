/* Stands in for kotlin.jvm.internal.FunctionReferenceImpl (an unbound reference) under the name reference.MethodReference; it is the library class. */
package reference;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class MethodReference extends FunctionReferenceImpl {
    public MethodReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
