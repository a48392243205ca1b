/* Stands in for kotlin.jvm.functions.Function1 under the name callbacks.PermissionCallback; it extends k2.c_2, so lambdas written against either name meet. */
package callbacks;

public interface PermissionCallback extends k2.c_2 {
    Object onResult(Object p1);

    @Override
    default Object i(Object p1) {
        return onResult(p1);
    }
}
