/* Stands in for androidx.compose.foundation.ScrollKt: rememberScrollState, verticalScroll; shrink is BorderKt's
 * CornerRadius.shrink, which this stand-in holds too. */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

public final class ScrollKt {
    private ScrollKt() {
    }

    /** CornerRadius shrunk by value on both axes, not below zero (packed x << 32 | y float bits). */
    public static long shrink(long radius, float value) {
        float x = Math.max(0f, Float.intBitsToFloat((int) (radius >> 32)) - value);
        float y = Math.max(0f, Float.intBitsToFloat((int) radius) - value);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    public static Object rememberScrollState(compose.recomposer.Composer composer) {
        Object slot = composer.rememberedValue();
        if (slot == compose.recomposer.EmptySlot.EMPTY) {
            slot = new compose.host.StateImpl(0);
            composer.updateRememberedValue(slot);
        }
        return slot;
    }

    public static Modifier verticalScroll(Object modifier, Object scrollState) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.VerticalScroll(scrollState));
    }
}
