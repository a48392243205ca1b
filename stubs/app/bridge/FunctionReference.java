/*
 * Stands in for a bound kotlin function reference (receiver::name) under the name
 * app.bridge.FunctionReference: a kotlin.jvm.internal.FunctionReferenceImpl gives its name,
 * equality and text (held, not extended: its raw FunctionBase can't meet Function1 in Java);
 * invoking it calls the named method of the owner class on the receiver.
 * The last constructor argument is the id of the reference among those the class stands for.
 */
package app.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public class FunctionReference implements Function1<Object, Object> {
    public final int id;
    private final FunctionReferenceImpl reference;
    private final Object receiver;
    private final Class owner;
    private final String name;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int id) {
        this.reference = new FunctionReferenceImpl(arity, receiver, owner, name, signature, flags);
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.id = id;
    }

    /** Calls receiver.name(argument); a void method gives Unit. */
    @Override
    public Object invoke(Object argument) {
        Method method = target();
        try {
            Object result = method.invoke(receiver, argument);
            return method.getReturnType() == void.class ? Unit.INSTANCE : result;
        } catch (InvocationTargetException e) {
            throw sneaky(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The owner's one-argument method of this reference's name. */
    private Method target() {
        for (Class c = owner; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == 1) {
                    m.setAccessible(true);
                    return m;
                }
            }
        }
        throw new IllegalStateException("No method " + name + " in " + owner);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FunctionReference && reference.equals(((FunctionReference) other).reference);
    }

    @Override
    public int hashCode() {
        return reference.hashCode();
    }

    @Override
    public String toString() {
        return reference.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
