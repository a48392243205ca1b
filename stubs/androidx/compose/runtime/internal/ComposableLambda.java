/* Stands in for androidx.compose.runtime.internal.ComposableLambda (CarPlayStatusContent's name). */
package androidx.compose.runtime.internal;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Only two arities here; the library's covers many more.
 */
public interface ComposableLambda extends Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
}
