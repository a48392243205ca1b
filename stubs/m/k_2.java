/* Stands in for an animation-core animation entry (R8 name): e = its value state, f = its target. */
package m;

public class k_2 {
    public final compose.recomposer.StateHolder e;
    public Object f;

    public k_2(Object initial) {
        this.e = new compose.host.StateImpl(initial);
    }
}
