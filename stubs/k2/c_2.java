/* Stands in for kotlin.jvm.functions.Function1 (R8-renamed: invoke is i(Object)). It is a real Function1, so kotlin and kotlinx take it as one. */
package k2;

import kotlin.jvm.functions.Function1;

public interface c_2 extends Function1<Object, Object> {
    Object i(Object p1);

    @Override
    default Object invoke(Object p1) {
        return i(p1);
    }
}
