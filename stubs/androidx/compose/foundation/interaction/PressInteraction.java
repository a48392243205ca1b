// Stand-in for Compose foundation PressInteraction: a press (kind 0), its release (1) or its cancel (2).
package androidx.compose.foundation.interaction;

public final class PressInteraction {
    public final int kind;
    /** For a release or a cancel: the press it ends. */
    public final PressInteraction press;

    public PressInteraction(int kind, PressInteraction press) {
        this.kind = kind;
        this.press = press;
    }
}
