/* Stands in for kotlin.jvm.internal.Reflection.getOrCreateKotlinClass under the name app.util.check.Reflection. */
package app.util.check;

import kotlin.reflect.KClass;

public final class Reflection {
    private Reflection() {
    }

    public static KClass kotlinClass(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
