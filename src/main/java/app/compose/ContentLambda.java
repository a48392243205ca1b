/*
 * Two composable lambdas share this class, chosen by kind. Kind 0 emits a node whose content
 * ContentHost renders. Kind 1 passes its three stored values and the factory to P_2.b. The first,
 * second and third fields change type with kind, so the casts in h must match the constructor that
 * was used.
 */
package app.compose;

import B0.B_2;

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

import c0.p_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import z0.L_2;
import z0.v_2;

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

    public ContentLambda(p_2 slot, a0_2 holder, W.f_2 renderer, ContentHost content) {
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
                    p_2 merged = v_2.l((p_2) this.first, slotCallback);
                    L_2 composerScope = t.l_2.d(c0.c_2.a, true);
                    int key = Long.hashCode(composer.T);
                    p0_2 state = composer.l();
                    p_2 combined = c0.a_2.c(composer, merged);
                    B_2 nodeFactory = B0.f_2.b;
                    composer.Y();
                    // S chooses between creating a node with nodeFactory and reusing the current
                    // one. The s_2.A, r and v calls that follow then hand the scope, state, hash
                    // key and combined value to the composer with their B0.f_2 entries.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    s_2.A(composer, composerScope, B0.f_2.e);
                    s_2.A(composer, state, B0.f_2.d);
                    s_2.r(composer, key, B0.f_2.f);
                    s_2.v(composer, B0.f_2.g);
                    s_2.A(composer, combined, B0.f_2.c);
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
