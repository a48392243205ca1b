/* Stands in for androidx.compose.foundation.layout.RowScope (the receiver of button contents). */
package layout;

public interface ButtonScope {
}
