/* Part of the Jetpack Compose stand-in: the root of every Modifier name (c0.p_2, bridge.ui.Slot, ui.Slot,
 * ui.Modifier, modifier.ModifierChain, chain.ModifierChain); a modifier is a list of plain elements. */
package compose.host;

import java.util.List;

public interface Mod {
    Mod then(Mod other);

    List<Object> elements();
}
