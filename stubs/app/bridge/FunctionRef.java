/* Stands in for a bound kotlin function reference under the name app.bridge.FunctionRef; the same as app.bridge.FunctionReference. */
package app.bridge;

public final class FunctionRef extends FunctionReference {
    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int id) {
        super(arity, receiver, owner, name, signature, flags, id);
    }
}
