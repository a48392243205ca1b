/* Stands in for androidx.compose.runtime.internal.RememberEventDispatcher: the abandoning observers, the list of
 * leaving observers, and releasing(node), which records a node that is released. */
package androidx.compose.runtime.internal;

import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.ComposeNodeLifecycleCallback;

public class RememberEventDispatcher {
    public MutableScatterSet abandoning;
    public final Leaving leaving = new Leaving();
    public final java.util.List<Object> released = new java.util.ArrayList<>();

    /** The observers leaving the composition. */
    public static final class Leaving {
        public final java.util.List<Object> items = new java.util.ArrayList<>();

        public void add(Object observer) {
            items.add(observer);
        }
    }

    public void releasing(ComposeNodeLifecycleCallback node) {
        released.add(node);
    }
}
