// Stand-in for Compose runtime's shared default policy (structural equality): the value that
// compose.recomposer.Defaults and Holder hand out.
package state;

import java.util.Objects;

public final class StandardPolicy implements compose.recomposer.Policy {
    public static final StandardPolicy INSTANCE = new StandardPolicy();

    private StandardPolicy() {
    }

    /** Two values are the same under this policy when they are equal. */
    public boolean equivalent(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
