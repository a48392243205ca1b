/* Stands in for a ComposeUiNode setter (SetMeasurePolicy, SetModifier, ...) (R8 name). */
package B0;

public class e_2 extends compose.host.NodeSetter {
    public e_2(int what) {
        super(what);
    }
}
