/* Stands in for androidx.compose.runtime.internal.ComposableLambda (CarPlayStatusContent's name). */
package composable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface ItemRenderer extends Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
}
