/*
 * Parameterless callback on an AnimationStateHolder. Kind 0 returns the position currently stored in
 * holder.value, and every other kind clears holder.running and returns Unit.INSTANCE.
 */
package app.selection;

import androidx.compose.animation.core.AnimationStateHolder;
import androidx.compose.ui.geometry.Offset;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Reads the holder's current offset, or clears its flag. */
public final class SelectionResetAction implements Function0<Object> {
    public final int kind;
    public final AnimationStateHolder holder;

    public SelectionResetAction(AnimationStateHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // A new Offset is built from the unwrapped long, so the caller gets a box separate
                // from the value held in holder.value.
                long position = ((Offset) holder.value.getValue()).packedValue;
                return new Offset(position);
            }
            case 1:
                holder.running = false;
                return Unit.INSTANCE;
            default:
                holder.running = false;
                return Unit.INSTANCE;
        }
    }
}
