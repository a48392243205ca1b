/* Stands in for androidx.compose.ui.window.PopupProperties (R8 name): focusable, secure policy, clipping. */
package b1;

public final class t_2 {
    public final boolean focusable;
    public final u_2 securePolicy;
    public final boolean clippingEnabled;

    public t_2(boolean focusable, u_2 securePolicy, boolean clippingEnabled) {
        this.focusable = focusable;
        this.securePolicy = securePolicy;
        this.clippingEnabled = clippingEnabled;
    }
}
