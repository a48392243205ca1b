/* Stands in for a Row measure policy (ScreenContent's name). */
package app.carplay.bridge.layout;


public class RowMeasurePolicy extends compose.host.Policy {
    public RowMeasurePolicy(Object arrangement, Object alignment) {
        super(compose.host.Policy.ROW, arrangement, alignment);
    }
}
