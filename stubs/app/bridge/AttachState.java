// Stand-in for the attach state that a text-context-menu provider node reports to its owner
// (Compose foundation).
package app.bridge;

public enum AttachState {
    Attached, Detached
}
