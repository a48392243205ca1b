/* Stands in for androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuDataNode (R8 name): q = next. */
package E;

public class a_2 implements B0.I0_2 {
    public Object q;

    public a_2() {
    }
}
