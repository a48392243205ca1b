/* Stands in for androidx.compose.foundation.layout.RowMeasurePolicy. */
package androidx.compose.foundation.layout;

public class RowMeasurePolicy extends compose.host.Policy {
    public RowMeasurePolicy(Object arrangement, Object alignment) {
        super(compose.host.Policy.ROW, arrangement, alignment);
    }
}
