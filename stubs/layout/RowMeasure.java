/* Stands in for a Row measure policy (ConnectionModeContent / CarPlayStatusContent name). */
package layout;

public class RowMeasure extends compose.host.Policy {
    public RowMeasure(Object arrangement, Object alignment) {
        super(compose.host.Policy.ROW, arrangement, alignment);
    }
}
