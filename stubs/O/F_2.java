// Stand-in for Compose runtime DerivedState (R8 name, from derivedStateOf): the value is computed from
// its calculation on every read.
package O;

public final class F_2 {
    public final k2.a_2 calculation;

    public F_2(k2.a_2 calculation) {
        this.calculation = calculation;
    }

    public Object getValue() {
        return calculation.a();
    }
}
