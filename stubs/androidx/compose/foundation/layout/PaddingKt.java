/* Stands in for androidx.compose.foundation.layout.PaddingKt: the padding overloads; windowInsetsPadding is
 * WindowInsetsPaddingKt's, which this stand-in holds too. */
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class PaddingKt {
    private PaddingKt() {
    }

    public static Modifier padding(Object modifier, PaddingValues padding) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.PaddingValues(padding.start, padding.top, padding.end, padding.bottom));
    }

    public static compose.host.ModChain padding(Object modifier, float horizontal, float vertical) {
        // Negative padding is kept here, unlike Compose, which throws for it.
        return compose.host.ModChain.of(modifier, new compose.host.Els.Pad(horizontal, vertical, horizontal, vertical));
    }

    public static Modifier windowInsetsPadding(Object modifier, WindowInsetsLambdas insets) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.WindowInsets(insets.kind));
    }

    /** padding(horizontal, vertical) with its $default mask: bit 1 horizontal, 2 vertical. */
    public static compose.host.ModChain padding(Object modifier, float horizontal, float vertical, int defaults) {
        float h = (defaults & 1) != 0 ? 0f : horizontal;
        float v = (defaults & 2) != 0 ? 0f : vertical;
        return compose.host.ModChain.of(modifier, new compose.host.Els.Pad(h, v, h, v));
    }

    /** padding(start, top, end, bottom) with its $default mask: bits 1, 2, 4, 8. */
    public static compose.host.ModChain padding(Object modifier, float start, float top, float end, float bottom,
            int defaults) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Pad((defaults & 1) != 0 ? 0f : start,
                (defaults & 2) != 0 ? 0f : top, (defaults & 4) != 0 ? 0f : end, (defaults & 8) != 0 ? 0f : bottom));
    }
}
