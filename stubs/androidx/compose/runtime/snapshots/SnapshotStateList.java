// Stand-in for Compose runtime SnapshotStateList: a list (snapshot isolation is not modelled).
package androidx.compose.runtime.snapshots;

import java.util.ArrayList;

public final class SnapshotStateList extends ArrayList<Object> {
}
