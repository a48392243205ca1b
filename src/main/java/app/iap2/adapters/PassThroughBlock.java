/*
 * Hands its argument to ResultKt.throwOnFailure and returns it unchanged; the completion and context both go
 * straight to c_2.
 */
package app.iap2.adapters;

import b2.h_2;
import d2.c_2;
import kotlin.ResultKt;

public final class PassThroughBlock extends c_2 {
    @Override
    public final Object m(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public PassThroughBlock(b2.c_2 completion, h_2 context) {
        super(completion, context);
    }
}
