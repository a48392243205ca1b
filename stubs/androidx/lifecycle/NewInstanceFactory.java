/* Stands in for androidx.lifecycle's NewInstanceFactory helpers: build a model through its no-argument constructor, and a KClass's Java class (kotlin JvmClassMappingKt). */
package androidx.lifecycle;

import kotlin.reflect.KClass;

public final class NewInstanceFactory {
    private NewInstanceFactory() {
    }

    public static ViewModel instantiate(Class modelClass) {
        try {
            return (ViewModel) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }

    public static Class getJavaClass(KClass modelClass) {
        return kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass);
    }
}
