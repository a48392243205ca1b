/* Stands in for kotlin.jvm.functions.Function2 (R8-renamed: invoke is h(Object, Object)). It is a real Function2, so kotlin and kotlinx take it as one. */
package k2;

import kotlin.jvm.functions.Function2;

public interface e_2 extends Function2<Object, Object, Object> {
    Object h(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return h(p1, p2);
    }
}
