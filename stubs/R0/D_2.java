/* Stands in for androidx.compose.ui.text.input.TransformedText (R8 name): the shown text. */
package R0;

public final class D_2 {
    public final String text;

    public D_2(String text) {
        this.text = text;
    }
}
