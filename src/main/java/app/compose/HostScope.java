/*
 * Gives a runner slot lookups, a snapshot and per-slot size keys.
 */
package app.compose;

import z0.s_2;

public interface HostScope {
    i0.c_2 resolve(s_2 slot);

    app.text.TextContextMenuData getSnapshot();

    long getSizeKey(s_2 slot);
}
