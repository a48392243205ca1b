/* Stands in for an unidentified animation-core animation entry: e = its value state, f = its target. */
package m;

import compose.recomposer.StateHolder;

public class k_2 {
    public final StateHolder e;
    public Object f;

    public k_2(Object initial) {
        this.e = new compose.host.StateImpl(initial);
    }
}
