/*
 * Compares either resource maps by their numeric resourceID or BluetoothDevice objects by address,
 * with the branch fixed by the kind passed to the constructor. Arguments of the wrong type for
 * that kind fail the cast with ClassCastException.
 */
package airplay.rtsp;

import android.bluetooth.BluetoothDevice;
import app.util.MiscUtils;

import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    /**
     * 0 selects the map comparison; every other value selects the BluetoothDevice branch.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                // Entries without a resourceID sort last
                Object leftId = ((Map) left).get("resourceID");
                long leftValue = leftId instanceof Number ? ((Number) leftId).longValue() : Long.MAX_VALUE;
                Object rightId = ((Map) right).get("resourceID");
                return MiscUtils.compareNullable(leftValue, rightId instanceof Number ? ((Number) rightId).longValue() : Long.MAX_VALUE);
            default:
                // Any kind other than 0 lands here, not just 1.
                return MiscUtils.compareNullable(((BluetoothDevice) left).getAddress(), ((BluetoothDevice) right).getAddress());
        }
    }
}
