/* Stands in for androidx.compose.ui.window.PopupProperties: focusable, secure policy, clipping. */
package androidx.compose.ui.window;

public final class PopupProperties {
    public final boolean focusable;
    public final SecureFlagPolicy securePolicy;
    public final boolean clippingEnabled;

    public PopupProperties(boolean focusable, SecureFlagPolicy securePolicy, boolean clippingEnabled) {
        this.focusable = focusable;
        this.securePolicy = securePolicy;
        this.clippingEnabled = clippingEnabled;
    }
}
