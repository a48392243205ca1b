// Stand-in for the Material3 ThumbNode interaction collector: counts presses in an IntRef and marks the owner
// pressed while any press is down.
package androidx.compose.material3;

import androidx.compose.foundation.interaction.PressInteraction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class ThumbNodeInteractionCollector implements Function1<Object, Object> {
    public final int kind;
    public final Ref.IntRef pressCount;
    public final ThumbNode owner;

    public ThumbNodeInteractionCollector(int kind, Ref.IntRef pressCount, ThumbNode owner) {
        this.kind = kind;
        this.pressCount = pressCount;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        PressInteraction interaction = (PressInteraction) value;
        if (interaction.kind == 0) {
            pressCount.element++;
        } else if (pressCount.element > 0) {
            pressCount.element--;
        }
        owner.useDefaultSpec = pressCount.element > 0;
        return kotlin.Unit.INSTANCE;
    }
}
