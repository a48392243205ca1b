/* Stands in for an R8-merged library lambda capturing a colour (DripButtonContent default variant). */
package runtime;

import kotlin.jvm.functions.Function1;

public final class ColorCapture implements Function1<Object, Object> {
    public final int kind;
    public final long color;

    public ColorCapture(int kind, long color) {
        this.kind = kind;
        this.color = color;
    }

    @Override
    public Object invoke(Object target) {
        return kotlin.Unit.INSTANCE;
    }
}
