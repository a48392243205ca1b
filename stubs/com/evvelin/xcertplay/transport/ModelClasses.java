/* Stands in for androidx.lifecycle's NewInstanceFactory helpers: build a model through its no-argument constructor, and a KClass's Java class (kotlin JvmClassMappingKt). */
package com.evvelin.xcertplay.transport;

import androidx.lifecycle.O_2;
import kotlin.reflect.KClass;

public final class ModelClasses {
    private ModelClasses() {
    }

    public static O_2 instantiate(Class modelClass) {
        try {
            return (O_2) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }

    public static Class getJavaClass(KClass modelClass) {
        return kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass);
    }
}
