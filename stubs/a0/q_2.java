// Stand-in for Compose runtime SnapshotStateList: a list (snapshot isolation is not modelled).
package a0;

import java.util.ArrayList;

public final class q_2 extends ArrayList<Object> {
}
