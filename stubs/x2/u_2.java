/* Stands in for kotlinx.coroutines.flow.StateFlowKt (R8-renamed: MutableStateFlow(value) is b). */
package x2;

public final class u_2 {
    private u_2() {
    }

    /** MutableStateFlow(value) */
    public static E_2 b(Object value) {
        return new E_2(value);
    }
}
