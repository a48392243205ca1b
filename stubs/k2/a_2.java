/* Stands in for kotlin.jvm.functions.Function0 (R8-renamed: invoke is a()). It is a real Function0, so kotlin and kotlinx take it as one. */
package k2;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
