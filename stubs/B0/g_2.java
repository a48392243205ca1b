/* Stands in for androidx.compose.ui.node.ComposeUiNode (R8 name): i = its Companion. */
package B0;

public final class g_2 {
    public static final g_2 i = new g_2();

    private g_2() {
    }
}
