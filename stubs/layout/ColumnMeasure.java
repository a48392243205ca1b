/* Stands in for a Column measure policy (CarPlayStatusContent name). */
package layout;

public class ColumnMeasure extends compose.host.Policy {
    public ColumnMeasure(Object arrangement, Object alignment) {
        super(compose.host.Policy.COLUMN, arrangement, alignment);
    }
}
