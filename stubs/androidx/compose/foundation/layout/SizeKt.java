/* Stands in for androidx.compose.foundation.layout.SizeKt: FillWholeMaxWidth, FillWholeMaxSize, size, height. */
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class SizeKt {
    public static final FillElement FillWholeMaxWidth = new FillElement(true, false);
    public static final FillElement FillWholeMaxSize = new FillElement(true, true);

    private SizeKt() {
    }

    /** size(width, height) */
    public static Modifier size(Object modifier, float width, float height) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Size(width, height));
    }

    public static compose.host.ModChain height(Object modifier, float height) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Size(Float.NaN, height));
    }

    /** Modifier.size(size) */
    public static compose.host.ModChain size(float size) {
        return new compose.host.ModChain(new compose.host.Els.Size(size, size));
    }

    /** Modifier.height(height) */
    public static compose.host.ModChain height(float height) {
        return new compose.host.ModChain(new compose.host.Els.Size(Float.NaN, height));
    }
}
