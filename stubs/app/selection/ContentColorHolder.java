/* Stands in for a boxed androidx.compose.ui.graphics.Color (LocalContentColor's value). */
package app.selection;


public final class ContentColorHolder {
    public final long value;

    public ContentColorHolder(long value) {
        this.value = value;
    }
}
