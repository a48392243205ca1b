/*
 * Stand-in for Compose foundation's FloatingTextActionModeCallback: the floating ActionMode's
 * callback. The menu is filled by the ActionMenuPopulator, the mode sits over the anchor rectangle
 * its fallback source gives, and destroying the mode closes the menu session.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.galdalio.ActionMenuPopulator;

public final class FloatingTextActionModeCallback extends ActionMode.Callback2 {
    public final ActionMenuPopulator populator;

    public FloatingTextActionModeCallback(ActionMenuPopulator populator) {
        this.populator = populator;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return populator.populateMenu(menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return populator.populateMenu(menu);
    }

    /** Items handle their own clicks (TextToolbarItemClickListener, RemoteActionClickListener). */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        populator.dismissSignal.close();
    }

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        Object bounds = populator.fallbackSource.invoke();
        if (bounds instanceof androidx.compose.ui.geometry.Rect) {
            androidx.compose.ui.geometry.Rect rect = (androidx.compose.ui.geometry.Rect) bounds;
            outRect.set((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        } else {
            super.onGetContentRect(mode, view, outRect);
        }
    }
}
