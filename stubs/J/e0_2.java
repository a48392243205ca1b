// Stand-in for the text field's layout state handed to a Compose foundation text context menu node
// (R8 name): the laid-out text and its coordinates.
package J;

public final class e0_2 {
    public M0.L_2 layout;
    public z0.s_2 coordinates;
}
