// Stand-in for Compose foundation TextContextMenuDataProvider (R8 name): the anchor rectangle f, the
// position t and the menu data i0 of a text context menu.
package F;

public interface e_2 {
    /** contextMenuAnchorBounds */
    i0.c_2 f(z0.s_2 coordinates);

    /** position */
    long t(z0.s_2 coordinates);

    /** data (a TextContextMenuData) */
    Object i0();
}
