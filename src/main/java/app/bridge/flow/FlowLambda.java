/*
 * Three-argument lambdas sharing one class; kind selects the body and captured holds its captured
 * value. Kind 1 is the card content of ScreenContent (written with the screen files). Kind 2 is
 * the bridge logger that DripClient and its loop call as f(tag, message, isError): the message
 * goes to the app Log and to the on-screen log in BridgeStore, flagged as an error or not.
 */
package app.bridge.flow;

import app.carplay.bridge.BridgeStore;
import app.logging.Log;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FlowLambda implements Function3<Object, Object, Object, Object> {
    public final int kind;
    public final Object captured;

    public FlowLambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 1: {
                // Card content of ScreenContent.SectionContainer: the section (captured) in a column
                // padded 14 with 8 between its rows.
                O.r_2 composer = (O.r_2) second;
                int changed = (Integer) third;
                if (composer.O(changed & 1, (changed & 17) != 16)) {
                    c0.p_2 padded = t.b_2.j(t.W_2.a, 14, 14);
                    t.s_2 columnPolicy = t.q_2.a(t.h_2.g(8), c0.c_2.m, composer, 6);
                    int hash = Long.hashCode(composer.T);
                    O.p0_2 locals = composer.l();
                    c0.p_2 materialized = c0.a_2.c(composer, padded);
                    composer.Y();
                    if (composer.S) {
                        composer.k(B0.f_2.b);
                    } else {
                        composer.i0();
                    }
                    O.s_2.A(composer, columnPolicy, B0.f_2.e);
                    O.s_2.A(composer, locals, B0.f_2.d);
                    O.s_2.r(composer, hash, B0.f_2.f);
                    O.s_2.v(composer, B0.f_2.g);
                    O.s_2.A(composer, materialized, B0.f_2.c);
                    ((Function2) captured).invoke(composer, 6);
                    composer.p(true);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String tag = (String) first;
                String message = (String) second;
                boolean isError = (Boolean) third;
                if (isError) {
                    Log.INSTANCE.warn(tag, message);
                } else {
                    Log.INSTANCE.info(tag, message);
                }
                BridgeStore.log(tag, message, isError);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("FlowLambda kind " + kind);
        }
    }
}
