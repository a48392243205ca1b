/* Stands in for the Compose foundation text layout input a measured text result is kept with. */
package androidx.compose.foundation.text;

public final class TextLayoutInputHolder {
    public final Object input;

    public TextLayoutInputHolder(Object input) {
        this.input = input;
    }
}
