/* Stands in for a Material3 holder: local is the value a default provider reads (which library local does not
 * show). */
package androidx.compose.material3;

import androidx.compose.ui.layout.LocalLayoutValue;

public final class MaterialLayoutLocalHolder {
    public static final LocalLayoutValue local = new LocalLayoutValue();

    private MaterialLayoutLocalHolder() {
    }
}
