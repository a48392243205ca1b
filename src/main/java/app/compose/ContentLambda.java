/*
 * Two composable lambdas share this class, chosen by kind. Kind 0 emits a node whose content
 * ContentHost renders. Kind 1 passes its three stored values and the factory to P_2.b. The first,
 * second and third fields change type with kind, so the casts in h must match the constructor that
 * was used.
 */
package app.compose;

import D.n_2;

import L.P_2;
import L.r1_2;
import L.w_2;
import L.z0_2;

import O.a0_2;
import O.l_2;
import O.p0_2;
import O.r_2;
import O.s_2;
import androidx.compose.ui.AlignmentCompanion;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNodeCompanion;
import compose.host.NodeFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final W.f_2 factory;

    public ContentLambda(w_2 navSpec, z0_2 args, r1_2 stack, W.f_2 renderer, int flags) {
        this.kind = 1;
        this.first = navSpec;
        this.second = args;
        this.third = stack;
        this.factory = renderer;
    }

    public ContentLambda(Modifier slot, a0_2 holder, W.f_2 renderer, ContentHost content) {
        this.kind = 0;
        this.first = slot;
        this.second = holder;
        this.factory = renderer;
        this.third = content;
    }

    @Override
    public final Object invoke(Object receiver, Object callback) {
        switch (this.kind) {
            case 0: {
                r_2 composer = (r_2) receiver;
                int flags = (Integer) callback;
                // O decides from the low flag bits whether this group must run; when it returns
                // false, R() keeps the previous output.
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    Object cached = composer.L();
                    O.g_2 empty = l_2.a;
                    a0_2 holder = (a0_2) this.second;
                    // L() takes no key, so cached values are matched by position. This pair and
                    // the later box pair must stay in this order, or the cached objects would
                    // swap.
                    if (cached == empty) {
                        cached = new n_2(holder, 2);
                        composer.f0(cached);
                    }
                    Function1 slotCallback = (Function1) cached;
                    Modifier merged = LayoutCoordinatesKt.onGloballyPositioned((Modifier) this.first, slotCallback);
                    MeasurePolicy composerScope = t.l_2.d(AlignmentCompanion.TopStart, true);
                    int key = Long.hashCode(composer.T);
                    p0_2 state = composer.l();
                    Modifier combined = ComposedModifierKt.materializeModifier(composer, merged);
                    NodeFactory nodeFactory = ComposeUiNodeCompanion.Constructor;
                    composer.Y();
                    // S chooses between creating a node with nodeFactory and reusing the current
                    // one. The s_2.A, r and v calls that follow then hand the scope, state, hash
                    // key and combined value to the composer with their ComposeUiNodeCompanion entries.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    s_2.A(composer, composerScope, ComposeUiNodeCompanion.SetMeasurePolicy);
                    s_2.A(composer, state, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
                    s_2.r(composer, key, ComposeUiNodeCompanion.SetCompositeKeyHash);
                    s_2.v(composer, ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion);
                    s_2.A(composer, combined, ComposeUiNodeCompanion.SetModifier);
                    Integer defaultHost = 0;
                    this.factory.invoke(composer, defaultHost);
                    Object box = composer.L();
                    if (box == empty) {
                        box = new D.l_2(holder, 2);
                        composer.f0(box);
                    }
                    Function0 content = (Function0) box;
                    ((ContentHost) this.third).renderContent(content, composer, 6);
                    // Ends the group begun by Y(), after the factory and the host content have
                    // both run inside it.
                    composer.p(true);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                r_2 composer2 = (r_2) receiver;
                // Kind 1 ignores the callback argument and uses flags from s_2.C(3079).
                int armed = s_2.C(3079);
                W.f_2 renderer = this.factory;
                P_2.b((w_2) this.first, (z0_2) this.second, (r1_2) this.third, renderer, composer2, armed);
                return Unit.INSTANCE;
            }
        }
    }
}
