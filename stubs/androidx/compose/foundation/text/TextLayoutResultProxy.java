/* Stands in for Compose foundation TextLayoutResultProxy: the layout with the input it came from. */
package androidx.compose.foundation.text;

public final class TextLayoutResultProxy {
    public final TextLayoutInputHolder holder;
    public final MeasuredTextSize measurement;

    public TextLayoutResultProxy(TextLayoutInputHolder holder, MeasuredTextSize measurement) {
        this.holder = holder;
        this.measurement = measurement;
    }
}
