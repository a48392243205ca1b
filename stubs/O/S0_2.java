// Stand-in for Compose runtime SnapshotMutationPolicy (R8 name); STRUCTURAL is
// structuralEqualityPolicy(), the one object also handed out as O.g_2.g and EmptySlot.INSTANCE.
package O;

import java.util.Objects;

public interface S0_2 extends compose.recomposer.Dispatcher {
    S0_2 STRUCTURAL = (a, b) -> Objects.equals(a, b);
}
