/* Part of the Jetpack Compose stand-in: calls a lambda whatever function-type name it was written against
 * (kotlin FunctionN.invoke, or the renamed Function0.invoke / Function1.invoke / Function2.invoke / Function3.invoke, functions.*.invoke ...). */
package compose.host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

public final class Fn {
    private static final ConcurrentHashMap<String, Method> CACHE = new ConcurrentHashMap<>();
    private static final String[] NAMES0 = {"a", "invoke", "run", "call", "execute"};
    private static final String[] NAMES1 = {"i", "invoke", "accept", "send", "apply"};
    private static final String[] NAMES2 = {"h", "invoke"};
    private static final String[] NAMES3 = {"f", "invoke"};

    private Fn() {
    }

    public static Object call0(Object fn) {
        if (fn == null) {
            return null;
        }
        if (fn instanceof kotlin.jvm.functions.Function0) {
            return ((kotlin.jvm.functions.Function0<?>) fn).invoke();
        }
        if (fn instanceof Runnable) {
            ((Runnable) fn).run();
            return null;
        }
        return reflect(fn, NAMES0, new Object[0]);
    }

    @SuppressWarnings("unchecked")
    public static Object call1(Object fn, Object a) {
        if (fn instanceof kotlin.jvm.functions.Function1) {
            return ((kotlin.jvm.functions.Function1<Object, Object>) fn).invoke(a);
        }
        return reflect(fn, NAMES1, new Object[]{a});
    }

    @SuppressWarnings("unchecked")
    public static Object call2(Object fn, Object a, Object b) {
        if (fn instanceof kotlin.jvm.functions.Function2) {
            return ((kotlin.jvm.functions.Function2<Object, Object, Object>) fn).invoke(a, b);
        }
        return reflect(fn, NAMES2, new Object[]{a, b});
    }

    @SuppressWarnings("unchecked")
    public static Object call3(Object fn, Object a, Object b, Object c) {
        if (fn instanceof kotlin.jvm.functions.Function3) {
            return ((kotlin.jvm.functions.Function3<Object, Object, Object, Object>) fn).invoke(a, b, c);
        }
        return reflect(fn, NAMES3, new Object[]{a, b, c});
    }

    private static Object reflect(Object fn, String[] names, Object[] args) {
        Class<?> cls = fn.getClass();
        String cacheKey = cls.getName() + "/" + args.length;
        Method m = CACHE.get(cacheKey);
        if (m == null) {
            m = find(cls, names, args.length);
            if (m == null) {
                throw new IllegalArgumentException(cls.getName() + " is not a function of " + args.length + " arguments");
            }
            m.setAccessible(true);
            CACHE.put(cacheKey, m);
        }
        try {
            return m.invoke(fn, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Method find(Class<?> cls, String[] names, int arity) {
        for (String name : names) {
            for (Method m : cls.getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == arity && !Modifier.isStatic(m.getModifiers())
                        && allObject(m.getParameterTypes())) {
                    return m;
                }
            }
        }
        return null;
    }

    private static boolean allObject(Class<?>[] types) {
        for (Class<?> t : types) {
            if (t != Object.class) {
                return false;
            }
        }
        return true;
    }
}
