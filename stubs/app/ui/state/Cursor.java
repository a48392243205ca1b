// Stand-in for a Compose foundation indication state: whether the element is pressed (active) or
// selected/hovered.
package app.ui.state;

public final class Cursor {
    public final m.c_2.Value active = new m.c_2.Value(Boolean.FALSE);
    public final m.c_2.Value selected = new m.c_2.Value(Boolean.FALSE);
}
