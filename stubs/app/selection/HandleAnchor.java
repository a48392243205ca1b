// Stand-in for Compose foundation SelectionHandleAnchor.
package app.selection;

public enum HandleAnchor {
    Left, Middle, Right
}
