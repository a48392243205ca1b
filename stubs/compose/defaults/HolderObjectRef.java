/* Stands in for an unidentified kotlinx/Compose holder: the HolderObject a default provider reads. */
package compose.defaults;

import compose.defaults.HolderObject;

public final class HolderObjectRef {
    public static final HolderObject HOLDER = new HolderObject();

    private HolderObjectRef() {
    }
}
