// Stand-in for a Compose runtime holder of an optional callback: the Function0 to run, or null.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class OptionalCallbackHolder {
    public Function0 callback;

    public OptionalCallbackHolder(Function0 callback) {
        this.callback = callback;
    }
}
