/* Stands in for merged library lambdas capturing a colour, chosen by kind (the graphics-layer block of the
 * DripButtonContent default variant). */
package androidx.compose.ui.graphics;

import kotlin.jvm.functions.Function1;

public final class ColorCaptureLambda implements Function1<Object, Object> {
    public final int kind;
    public final long color;

    public ColorCaptureLambda(int kind, long color) {
        this.kind = kind;
        this.color = color;
    }

    @Override
    public Object invoke(Object target) {
        return kotlin.Unit.INSTANCE;
    }
}
