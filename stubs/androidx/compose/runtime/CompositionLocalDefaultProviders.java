// Stand-in for merged Function0 lambdas of Compose: kind 16 is the default provider of a computed
// composition local ("Unexpected call to default provider"), any other kind is { null }.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class CompositionLocalDefaultProviders implements Function0<Object> {
    public final int kind;

    public CompositionLocalDefaultProviders(int kind) {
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
