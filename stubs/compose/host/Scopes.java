/* Part of the Jetpack Compose stand-in: hands a kotlinx CoroutineScope to code written against the renamed
 * CoroutineScope name (u2.s_2). */
package compose.host;

import kotlinx.coroutines.CoroutineScope;

public final class Scopes {
    private Scopes() {
    }

    public static Object wrap(CoroutineScope scope) {
        return scope;
    }
}
