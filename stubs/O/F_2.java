// Stand-in for Compose runtime DerivedState (R8 name, from derivedStateOf): the value is computed from
// its calculation on every read.
package O;

import kotlin.jvm.functions.Function0;

public final class F_2 {
    public final Function0 calculation;

    public F_2(Function0 calculation) {
        this.calculation = calculation;
    }

    public Object getValue() {
        return calculation.invoke();
    }
}
