/* Stands in for kotlin.reflect.KClass under the name app.lang.ClassRef; it is a KClass, so kotlin-stdlib maps it to its Java class. */
package app.lang;

public interface ClassRef<T> extends kotlin.reflect.KClass<T> {
}
