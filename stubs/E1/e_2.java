// Stand-in for an R8-merged Function0 of Compose: kind 16 is the default provider of a computed
// composition local ("Unexpected call to default provider"), any other kind is { null }.
package E1;

import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0<Object> {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 16) {
            throw new IllegalStateException("Unexpected call to default provider");
        }
        return null;
    }
}
