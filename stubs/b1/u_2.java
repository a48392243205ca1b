/* Stands in for androidx.compose.ui.window.SecureFlagPolicy (R8 name). */
package b1;

public enum u_2 {
    Inherit, SecureOn, SecureOff
}
