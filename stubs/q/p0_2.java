/* Stands in for androidx.compose.foundation.gestures.Orientation (R8-renamed). */
package q;

public enum p0_2 {
    Vertical,
    Horizontal
}
