/* Stands in for androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope (R8 name). */
package A;

public class a_2 {
    public final java.util.List<Object> components = new java.util.ArrayList<>();

    public a_2() {
    }
}
