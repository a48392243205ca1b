/* Stands in for kotlinx.coroutines.flow.ReadonlyStateFlow (R8-renamed); the same view as state.StateRef. */
package x2;

public final class q_2 extends state.StateRef {
    public q_2(Object flow) {
        super(flow);
    }
}
