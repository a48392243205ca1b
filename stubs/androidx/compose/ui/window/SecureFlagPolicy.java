/* Stands in for androidx.compose.ui.window.SecureFlagPolicy. */
package androidx.compose.ui.window;

public enum SecureFlagPolicy {
    Inherit, SecureOn, SecureOff
}
