/* Part of the Jetpack Compose stand-in: the root of androidx.compose.ui.Modifier; a modifier is a list of plain
 * elements. */
package compose.host;

import java.util.List;

public interface Mod {
    Mod then(Mod other);

    List<Object> elements();
}
