/* Stands in for androidx.compose.runtime.CompositionImpl.RememberEventDispatcher (R8 name): h = the abandoning observers,
 * f = the list of leaving observers, d = record a node that is released. */
package W;

public class m_2 {
    public j.I_2 h;
    public final Leaving f = new Leaving();
    public final java.util.List<Object> released = new java.util.ArrayList<>();

    /** The observers leaving the composition. */
    public static final class Leaving {
        public final java.util.List<Object> items = new java.util.ArrayList<>();

        public void b(Object observer) {
            items.add(observer);
        }
    }

    public void d(O.F0_2 node) {
        released.add(node);
    }
}
