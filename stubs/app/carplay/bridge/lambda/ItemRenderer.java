/* Stands in for androidx.compose.runtime.internal.ComposableLambda (ScreenContent's name); W.f_2 is the one
 * implementation. */
package app.carplay.bridge.lambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;


public interface ItemRenderer extends Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
}
