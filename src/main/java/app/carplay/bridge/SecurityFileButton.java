/*
 * Supplies the text content for one of two outlined file-picker buttons: index 0 shows the
 * private-key label (.pk8) and any other index shows the certificate label (.p7b). The selected
 * field swaps in the checkmarked "already chosen" wording. invoke receives the button scope, the
 * composer and a flags integer, then either emits a 12-size text or calls skipToGroupEnd when the
 * shouldExecute check fails.
 */
package app.carplay.bridge;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.unit.TextUnitKt;
import compose.recomposer.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SecurityFileButton implements Function3<Object, Object, Object, Object> {
    public final boolean selected; public final int index;
    public SecurityFileButton(boolean selected, int index) { this.index = index; this.selected = selected; }
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only index 0 gives the key label; every other index, not just 1, falls through to the
        // certificate label.
        switch (index) {
            case 0: {
            RowScope scope = (RowScope) obj;

            Composer composer = (Composer) obj2;
            int changed = ((Integer) obj3).intValue();
            Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
            if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                TextKt.Text(selected ? "已选私钥 ✓" : "选择私钥 (.pk8)", null, 0L, TextUnitKt.getSp(12), null, null, 0L, 0L, 0, false, 0, 0, null, composer, 24576, 262126);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
            default: {
            RowScope scope = (RowScope) obj;

            Composer composer = (Composer) obj2;
            int changed = ((Integer) obj3).intValue();
            Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
            if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                TextKt.Text(selected ? "已选证书 ✓" : "选择证书 (.p7b)", null, 0L, TextUnitKt.getSp(12), null, null, 0L, 0L, 0, false, 0, 0, null, composer, 24576, 262126);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
}
    }
}
