/* Stands in for androidx.compose.runtime.internal.ComposableLambda (ScreenContent's name); W.f_2 is the one
 * implementation. */
package app.carplay.bridge.lambda;


public interface ItemRenderer extends k2.e_2, k2.f_2 {
}
