/* Part of the Jetpack Compose stand-in: hands a kotlinx CoroutineScope to code written against the renamed
 * CoroutineScope name (u2.s_2). */
package compose.host;

import kotlinx.coroutines.CoroutineScope;

public final class Scopes {
    private Scopes() {
    }

    public static u2.s_2 wrap(CoroutineScope scope) {
        return u2.s_2.of(scope);
    }
}
