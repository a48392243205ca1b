/* Stands in for Compose foundation's DownResolution (SelectionGestures): how a press ended. */
package androidx.compose.foundation.text.selection;

public enum DownResolution {
    Cancel, Up, Drag, Timeout
}
