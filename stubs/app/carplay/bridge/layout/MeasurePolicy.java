/* Stands in for a Column measure policy (ScreenContent's name). */
package app.carplay.bridge.layout;


public class MeasurePolicy extends compose.host.Policy {
    public MeasurePolicy(int kind, Object arrangement, Object alignment) {
        super(kind, arrangement, alignment);
    }
}
