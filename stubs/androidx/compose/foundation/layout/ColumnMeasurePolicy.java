/* Stands in for androidx.compose.foundation.layout.ColumnMeasurePolicy. */
package androidx.compose.foundation.layout;

public class ColumnMeasurePolicy extends compose.host.Policy {
    public ColumnMeasurePolicy(Object arrangement, Object alignment) {
        super(compose.host.Policy.COLUMN, arrangement, alignment);
    }
}
