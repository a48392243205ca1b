// Stand-in for the attach state that a text-context-menu provider node reports to its owner (Compose
// foundation).
package androidx.compose.foundation.text.contextmenu.modifier;

public enum AttachState {
    Attached, Detached
}
