// Stand-in for a Compose runtime holder of an optional callback (R8 name): a is the Function0 to run,
// or null.
package O;

import kotlin.jvm.functions.Function0;

public final class c0_2 {
    public Function0 a;

    public c0_2(Function0 callback) {
        this.a = callback;
    }
}
