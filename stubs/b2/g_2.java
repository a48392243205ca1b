/* Stands in for kotlin.coroutines.CoroutineContext.Key (R8-renamed). */
package b2;

import kotlin.coroutines.CoroutineContext;

public interface g_2 extends CoroutineContext.Key<CoroutineContext.Element> {
}
