/*
 * Acts as the restart lambda for five menu composables. When invoked with a composer, it calls
 * again the composable chosen by switchIndex, with the same modifier, content and stored flags.
 */
package app.galdalio;

import androidx.compose.foundation.text.contextmenu.internal.TextContextMenuComposables;
import androidx.compose.foundation.text.contextmenu.internal.TextToolbarComposables;
import androidx.compose.ui.Modifier;
import app.composables.ComposableContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import compose.recomposer.ChangedFlags;
import compose.recomposer.Composer;

/** Re-invokes one of the menu composables, selected by {@link #switchIndex}, with updated change flags. */
public final class ComposableUpdateScope implements Function2<Object, Object, Object> {
    public final Modifier modifier;
    public final ComposableContent content;
    public final int changedFlags;
    public final int switchIndex;

    public ComposableUpdateScope(Modifier modifier, ComposableContent content, int changedFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument is never read; only the composer passed as the first argument is used.
     */
    @Override
    public Object invoke(Object obj, Object arg1) {
        Composer composer = (Composer) obj;
        // Each branch sets bit 1 in the stored flags before calling ChangedFlags.update, so stored
        // flags 0b100 are passed on as update(0b101). Index 0 calls menuSurface, 1 calls menuRow,
        // 2 calls toolbarRow, 3 calls menuColumn, and any other value calls menuContainer.
        switch (switchIndex) {
            case 0:
                {
                    TextContextMenuComposables.menuSurface(modifier, content, composer, ChangedFlags.update(changedFlags | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    TextContextMenuComposables.menuRow(modifier, content, composer, ChangedFlags.update(changedFlags | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    TextToolbarComposables.toolbarRow(modifier, content, composer, ChangedFlags.update(changedFlags | 1));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    TextContextMenuComposables.menuColumn(modifier, content, composer, ChangedFlags.update(changedFlags | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    TextContextMenuComposables.menuContainer(modifier, content, composer, ChangedFlags.update(changedFlags | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
