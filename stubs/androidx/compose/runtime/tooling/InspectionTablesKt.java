/* Stands in for androidx.compose.runtime.tooling.InspectionTablesKt: LocalInspectionTables, no default value. */
package androidx.compose.runtime.tooling;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

public final class InspectionTablesKt {
    public static final DynamicProvidableCompositionLocal LocalInspectionTables = new DynamicProvidableCompositionLocal(() -> null);

    private InspectionTablesKt() {
    }
}
