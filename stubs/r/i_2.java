// Stand-in for Compose foundation Interaction: a press (kind 0), its release (1) or its cancel (2).
package r;

public final class i_2 {
    public final int kind;
    /** For a release or a cancel: the press it ends. */
    public final i_2 press;

    public i_2(int kind, i_2 press) {
        this.kind = kind;
        this.press = press;
    }
}
