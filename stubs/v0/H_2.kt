// Stand-in for Compose ui AwaitPointerEventScope: awaits pointer events (a) delivered to it, exposes the
// current one (f.v), the view configuration (e) and a timeout (j). Events arrive through deliver().
package v0

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

open class H_2(private val configuration: C0.c1_2) {
    /** The pointer input node: v is its current event. */
    class Node {
        @JvmField
        var v: l_2 = l_2(emptyList(), 0)
    }

    @JvmField
    val f = Node()
    private val events = Channel<l_2>(Channel.UNLIMITED)

    /** Hands a new pointer event to whoever awaits one. */
    fun deliver(event: l_2) {
        events.trySend(event)
    }

    /** viewConfiguration */
    fun e(): C0.c1_2 = configuration

    /** awaitPointerEvent(pass) */
    suspend fun a(pass: m_2): l_2 {
        val event = events.receive()
        f.v = event
        return event
    }

    /** withTimeoutOrNull(timeMillis) { block() }; block is a suspend H_2.() -> Any? */
    @Suppress("UNCHECKED_CAST")
    suspend fun j(timeMillis: Long, block: Any?): Any? = withTimeoutOrNull(timeMillis) {
        (block as suspend H_2.() -> Any?).invoke(this@H_2)
    }
}
