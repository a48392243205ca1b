/*
 * Keeps its owner's attachState and provider in step with its own callbacks: onAttach links the owner and marks
 * it Attached, and onDetach unlinks it and marks it Detached. contextMenuAnchorBounds(scope) resolves the current
 * value through selectionState and caches it, and position reports that value's getTopLeft().
 */
package app.bridge;

import androidx.compose.foundation.text.ComputeContentBoundsLambda;
import androidx.compose.foundation.text.ContextMenuLayoutState;
import androidx.compose.foundation.text.ContextMenuTextState;
import androidx.compose.foundation.text.contextmenu.modifier.AttachState;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuDataLambdas;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuRequesterState;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.runtime.DerivedState;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.DelegatingNode;
import compose.recomposer.ComposerKt;
import kotlinx.coroutines.CoroutineScope;

public final class BridgeNode extends DelegatingNode implements CompositionLocalConsumerModifierNode, TextContextMenuDataProvider {
    public final DerivedState lazyTheme;
    public TextContextMenuRequesterState owner;
    public ContextMenuTextState inputState;
    public ContextMenuLayoutState outputState;
    public CoroutineScope coroutineScope;
    public Rect currentState;
    public ComputeContentBoundsLambda selectionState;

    public BridgeNode(TextContextMenuRequesterState owner, ContextMenuTextState textState, ContextMenuLayoutState layoutState, ComputeContentBoundsLambda computeBounds) {
        this.owner = owner;
        this.inputState = textState;
        this.outputState = layoutState;
        this.selectionState = computeBounds;
        this.lazyTheme = ComposerKt.derivedStateOf(new TextContextMenuDataLambdas(3, this));
        this.currentState = Rect.Zero;
    }

    @Override
    public Rect contextMenuAnchorBounds(LayoutCoordinates scope) {
        // While isAttached is false, or when selectionState yields null, the last cached value is returned;
        // before any resolution that value is Rect.Zero.
        if (!isAttached) {
            return currentState;
        }
        Rect resolved = (Rect) selectionState.invoke(scope);
        if (resolved == null) {
            return currentState;
        }
        currentState = resolved;
        return resolved;
    }

    @Override
    public app.text.TextContextMenuData data() {
        return (app.text.TextContextMenuData) lazyTheme.getValue();
    }

    @Override
    public long position(LayoutCoordinates scope) {
        return contextMenuAnchorBounds(scope).getTopLeft();
    }

    @Override
    public void onAttach() {
        owner.attachState = AttachState.Attached;
        owner.provider = this;
    }

    @Override
    public void onDetach() {
        owner.attachState = AttachState.Detached;
        owner.provider = null;
    }
}
