/* Stands in for androidx.compose.material3.LocalContentColor. */
package app.selection;


public final class ContentColorKey {
    public static final compose.host.Local current = new compose.host.Local(new ContentColorHolder(compose.host.Ui.DEFAULT_TEXT_COLOR));

    private ContentColorKey() {
    }
}
