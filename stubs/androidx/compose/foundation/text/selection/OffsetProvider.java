/* Stands in for androidx.compose.foundation.text.selection.OffsetProvider: the position of a text cursor
 * handle, as a packed Offset. */
package androidx.compose.foundation.text.selection;

public interface OffsetProvider {
    long provide();
}
