// Stand-in for Compose foundation's text layout result proxy: the layout with the input it came from.
package app.layout;

public final class MeasureResult {
    public final Holder holder;
    public final Measurement measurement;

    public MeasureResult(Holder holder, Measurement measurement) {
        this.holder = holder;
        this.measurement = measurement;
    }
}
