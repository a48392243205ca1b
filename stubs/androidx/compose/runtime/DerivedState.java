// Stand-in for Compose runtime DerivedState (from derivedStateOf): the value is computed from
// its calculation on every read.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class DerivedState {
    public final Function0 calculation;

    public DerivedState(Function0 calculation) {
        this.calculation = calculation;
    }

    public Object getValue() {
        return calculation.invoke();
    }
}
