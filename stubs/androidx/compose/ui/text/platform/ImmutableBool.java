/* Stands in for Compose's fixed-value state (ImmutableBool): always holds the given value. */
package androidx.compose.ui.text.platform;

import androidx.compose.runtime.State;

public final class ImmutableBool implements State {
    public final boolean value;

    public ImmutableBool(boolean value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }
}
