/* Stands in for androidx.compose.foundation.text.selection.OffsetProvider (R8 name): the position of a text cursor
 * handle, as a packed Offset. */
package J;

public interface o_2 {
    long a();
}
