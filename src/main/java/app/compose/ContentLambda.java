/*
 * Two composable lambdas share this class, chosen by kind. Kind 0 emits a node whose content
 * ContentHost renders. Kind 1 passes its three stored values and the factory to MaterialThemeKt.MaterialTheme. The first,
 * second and third fields change type with kind, so the casts in invoke must match the constructor that
 * was used.
 */
package app.compose;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.text.contextmenu.provider.LayoutCoordinatesGetterLambdas;
import androidx.compose.foundation.text.contextmenu.provider.LayoutCoordinatesSetterLambdas;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.AlignmentCompanion;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNodeCompanion;
import compose.host.NodeFactory;
import compose.recomposer.Composer;
import compose.recomposer.ComposerEmpty;
import compose.recomposer.ComposerKt;
import compose.recomposer.CompositionLocalMap;
import compose.recomposer.EmptySlot;
import compose.recomposer.StateHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final ComposableLambdaImpl factory;

    public ContentLambda(ColorScheme colorScheme, Shapes shapes, Typography typography, ComposableLambdaImpl renderer, int flags) {
        this.kind = 1;
        this.first = colorScheme;
        this.second = shapes;
        this.third = typography;
        this.factory = renderer;
    }

    public ContentLambda(Modifier modifier, StateHolder holder, ComposableLambdaImpl renderer, ContentHost host) {
        this.kind = 0;
        this.first = modifier;
        this.second = holder;
        this.factory = renderer;
        this.third = host;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                // shouldExecute decides from the low flag bits whether this group must run; when it returns
                // false, skipToGroupEnd() keeps the previous output.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    Object cached = composer.rememberedValue();
                    EmptySlot empty = ComposerEmpty.empty;
                    StateHolder holder = (StateHolder) this.second;
                    // rememberedValue() takes no key, so cached values are matched by position. This pair and
                    // the later box pair must stay in this order, or the cached objects would
                    // swap.
                    if (cached == empty) {
                        cached = new LayoutCoordinatesSetterLambdas(holder, 2);
                        composer.updateRememberedValue(cached);
                    }
                    Function1 slotCallback = (Function1) cached;
                    Modifier merged = LayoutCoordinatesKt.onGloballyPositioned((Modifier) this.first, slotCallback);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(AlignmentCompanion.TopStart, true);
                    int key = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier combined = ComposedModifierKt.materializeModifier(composer, merged);
                    NodeFactory nodeFactory = ComposeUiNodeCompanion.Constructor;
                    composer.startReusableNode();
                    // inserting chooses between creating a node with nodeFactory and reusing the current
                    // one. The ComposerKt set, setCompositeHash and initNode calls that follow then hand the measurePolicy, localMap, hash
                    // key and combined modifier to the composer with their ComposeUiNodeCompanion entries.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(composer, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy);
                    ComposerKt.set(composer, localMap, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
                    ComposerKt.setCompositeHash(composer, key, ComposeUiNodeCompanion.SetCompositeKeyHash);
                    ComposerKt.initNode(composer, ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion);
                    ComposerKt.set(composer, combined, ComposeUiNodeCompanion.SetModifier);
                    this.factory.invoke(composer, 0);
                    Object box = composer.rememberedValue();
                    if (box == empty) {
                        box = new LayoutCoordinatesGetterLambdas(holder, 2);
                        composer.updateRememberedValue(box);
                    }
                    Function0 content = (Function0) box;
                    ((ContentHost) this.third).renderContent(content, composer, 6);
                    // Ends the group begun by startReusableNode(), after the factory and the host content have
                    // both run inside it.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                // Kind 1 ignores the changedArg argument and uses flags from ComposerKt.updateChangedFlags(3079).
                int changed = ComposerKt.updateChangedFlags(3079);
                MaterialThemeKt.MaterialTheme((ColorScheme) this.first, (Shapes) this.second, (Typography) this.third, this.factory, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
