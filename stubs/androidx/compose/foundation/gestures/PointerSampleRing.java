/* Stands in for Compose's pointer sample ring: index = the next slot, samples = the kept samples. */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.PointerInputChange;

import java.util.ArrayList;

public final class PointerSampleRing {
    public int index;
    public final ArrayList<PointerInputChange> samples = new ArrayList<>();
}
