// Stand-in for the text field state that a Compose foundation text context menu node is given
// (R8 name): its current text and selection.
package J;

public final class d0_2 {
    public String text = "";
    public long selection;
}
