/* Stands in for the Compose foundation SelectionHandleAnchor. */
package androidx.compose.foundation.text.selection;

public enum SelectionHandleAnchor {
    Left, Middle, Right
}
