/*
 * Turns the components list of the current menu data into Android menu items: plain text items,
 * text-classification entries and actions, and separators that start a new group. One running
 * counter supplies both the id and the order of most items, so the items appear in list order.
 * Each click listener gets what it needs: this populator, the view's context with the
 * classification, or the RemoteAction.
 */
package app.galdalio;

import android.app.RemoteAction;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.textclassifier.TextClassification;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSeparator;
import androidx.compose.foundation.text.contextmenu.internal.MenuDataProvider;
import androidx.compose.foundation.text.contextmenu.internal.RemoteActionClickListener;
import androidx.compose.foundation.text.contextmenu.internal.TextToolbarItemClickListener;
import app.text.TextContextMenuData;
import app.text.TextContextMenuItem;
import app.text.TextContextMenuRemoteActionItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Fills the floating action mode menu from the current text context menu data.
 */
public final class ActionMenuPopulator {

    public final DismissSignal dismissSignal;
    public final MenuDataProvider itemSource;
    public final MenuDataProvider fallbackSource;
    public final View anchorView;

    public ActionMenuPopulator(DismissSignal dismissSignal, MenuDataProvider itemSource,
            MenuDataProvider fallbackSource, View anchorView) {
        this.dismissSignal = dismissSignal;
        this.itemSource = itemSource;
        this.fallbackSource = fallbackSource;
        this.anchorView = anchorView;
    }

    /** Returns false when no data is available. */
    public boolean populateMenu(Menu menu) {
        // Asks the item source for fresh data on every call. Null means there is nothing to show,
        // and the menu is then left as it was.
        TextContextMenuData data = (TextContextMenuData) itemSource.invoke();
        if (Intrinsics.areEqual(data, null)) {
            return false;
        }

        // Clearing first means that repeated calls rebuild the menu rather than appending
        // duplicates to the old items.
        menu.clear();

        // itemId also serves as the order argument, so the values 1, 2, 3 and so on keep the list
        // order. groupId starts at 1 and only separators advance it. For example, [A, separator,
        // B] gives A group 1 id 1 and B group 2 id 2.
        final int mainMenuItemStart = 1;
        int itemId = mainMenuItemStart;
        int groupId = mainMenuItemStart;
        final int mainMenuItemTag = android.R.id.textAssist;
        final int classificationActionIdStart = android.R.id.textAssist;

        List<?> components = (List<?>) data.components;
        for (int i = 0, l = components.size(); i < l; i++) {
            Object component = components.get(i);
            if (component instanceof TextContextMenuItem) {
                TextContextMenuItem item = (TextContextMenuItem) component;
                CharSequence title = item.label;
                MenuItem menuItem = menu.add(groupId, itemId, itemId, title);
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuItem.setOnMenuItemClickListener(new TextToolbarItemClickListener(0, item, this));
                itemId += 1;
            } else if (component instanceof TextContextMenuRemoteActionItem) {
                Context context = anchorView.getContext();
                TextContextMenuRemoteActionItem item =
                        (TextContextMenuRemoteActionItem) component;
                TextClassification classification = item.textClassification;
                // A negative index stands for the classification's own entry;
                // otherwise it selects one of the classification's actions.
                int index = item.index;
                if (index < 0) {
                    CharSequence title = classification.getLabel();
                    // The classification's own entry uses textAssist as both its group and its id,
                    // but it still takes its position from the running order counter.
                    MenuItem menuItem = menu.add(
                            mainMenuItemTag, classificationActionIdStart, itemId, title
                    );
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    menuItem.setIcon(classification.getIcon());
                    menuItem.setOnMenuItemClickListener(new TextToolbarItemClickListener(1, context, classification));
                    itemId += 1;
                } else {
                    // index must be below the number of actions in the classification, or List.get
                    // throws.
                    RemoteAction remoteAction = classification.getActions().get(index);
                    CharSequence title = remoteAction.getTitle();
                    // Only the first action (index 0) gets the textAssist id, is always shown and
                    // always gets an icon. Later actions get Menu.NONE, stay in the overflow, and
                    // get an icon only when shouldShowIcon is true.
                    final boolean isFirst = (index == 0);
                    MenuItem menuItem = menu.add(
                            mainMenuItemTag,
                            isFirst ? classificationActionIdStart : Menu.NONE,
                            itemId,
                            title
                    );
                    menuItem.setShowAsAction(isFirst
                            ? MenuItem.SHOW_AS_ACTION_ALWAYS
                            : MenuItem.SHOW_AS_ACTION_NEVER);
                    if (isFirst || remoteAction.shouldShowIcon()) {
                        menuItem.setIcon(remoteAction.getIcon().loadDrawable(context));
                    }
                    menuItem.setOnMenuItemClickListener(
                            new RemoteActionClickListener(remoteAction)
                    );
                    itemId += 1;
                }
            } else if (component instanceof TextContextMenuSeparator) {
                // A separator starts a new menu group.
                groupId += 1;
            }
        }

        return true;
    }
}
