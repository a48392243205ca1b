/*
 * Stand-in for Compose foundation's text toolbar item clicks, chosen by kind: 0 runs a
 * TextContextMenuItem's action with the menu session; 1 starts a TextClassification's own intent
 * (its legacy single action).
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

import app.galdalio.ActionMenuPopulator;
import app.text.TextContextMenuItem;

public final class TextToolbarItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public TextToolbarItemClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (kind == 0) {
            TextContextMenuItem menuItem = (TextContextMenuItem) first;
            ActionMenuPopulator populator = (ActionMenuPopulator) second;
            menuItem.action.invoke(populator.dismissSignal);
            return true;
        }
        Context context = (Context) first;
        TextClassification classification = (TextClassification) second;
        Intent intent = classification.getIntent();
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
