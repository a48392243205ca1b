/*
 * Function body that hands its argument to ResultKt.throwOnFailure and then returns that same object unchanged.
 */
package app.iap2.adapters;

import d2.g_2;
import kotlin.ResultKt;

public final class PassThroughFunction extends g_2 {
    @Override
    public final Object m(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    /**
     * The completion is forwarded unchanged to the g_2 superclass.
     */
    public PassThroughFunction(b2.c_2 completion) {
        super(completion);
    }
}
