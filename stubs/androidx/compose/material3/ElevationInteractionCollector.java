// Stand-in for the Material elevation interaction collector: keeps the list of current interactions (a press
// is added, its release or cancel removes it).
package androidx.compose.material3;

import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.jvm.functions.Function1;

public final class ElevationInteractionCollector implements Function1<Object, Object> {
    public final SnapshotStateList interactions;
    public final int kind;

    public ElevationInteractionCollector(SnapshotStateList interactions, int kind) {
        this.interactions = interactions;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        PressInteraction interaction = (PressInteraction) value;
        if (interaction.kind == 0) {
            interactions.add(interaction);
        } else {
            interactions.remove(interaction.press);
        }
        return kotlin.Unit.INSTANCE;
    }
}
