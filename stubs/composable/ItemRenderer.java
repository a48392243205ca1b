/* Stands in for androidx.compose.runtime.internal.ComposableLambda (CarPlayStatusContent's name). */
package composable;

public interface ItemRenderer extends k2.e_2, k2.f_2 {
}
