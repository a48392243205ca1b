// Stand-in for androidx.compose.ui.input.pointer.AwaitPointerEventScope: awaits pointer events
// delivered to it, exposes the current one (node.currentEvent), the view configuration and a
// timeout. Events arrive through deliver().
package androidx.compose.ui.input.pointer

import kotlinx.coroutines.channels.Channel

open class AwaitPointerEventScope(private val configuration: androidx.compose.ui.platform.ViewConfiguration) {
    /** The pointer input node and its current event. */
    class Node {
        @JvmField
        var currentEvent: PointerEvent = PointerEvent(emptyList(), 0)
    }

    @JvmField
    val node = Node()
    private val events = Channel<PointerEvent>(Channel.UNLIMITED)

    /** Hands a new pointer event to whoever awaits one. */
    fun deliver(event: PointerEvent) {
        events.trySend(event)
    }

    /** viewConfiguration */
    fun getViewConfiguration(): androidx.compose.ui.platform.ViewConfiguration = configuration

    /** awaitPointerEvent(pass) */
    suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent {
        val event = events.receive()
        node.currentEvent = event
        return event
    }

    /** withTimeoutOrNull(timeMillis) { block() }; block is a suspend AwaitPointerEventScope.() -> Any? */
    @Suppress("UNCHECKED_CAST")
    suspend fun withTimeoutOrNull(timeMillis: Long, block: Any?): Any? = kotlinx.coroutines.withTimeoutOrNull(timeMillis) {
        (block as suspend AwaitPointerEventScope.() -> Any?).invoke(this@AwaitPointerEventScope)
    }
}
