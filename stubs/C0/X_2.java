/* Stands in for androidx.compose.ui.platform composition locals (R8 name): b = the text context menu local. */
package C0;

public final class X_2 {
    public static final compose.host.Local b = new compose.host.Local(null);

    private X_2() {
    }
}
