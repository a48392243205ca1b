/* Stands in for kotlinx.coroutines.channels.Channel as Java code calls it: trySend returns an inline class that Java can't name, so this Kotlin wrapper calls it; a kotlinx channel does the work. */
package coroutines

import kotlinx.coroutines.channels.Channel

class MessageChannel(@JvmField val channel: Channel<Any?>) {
    /** The ChannelResult of the send (a failure when the channel is full or closed). */
    fun trySend(element: Any?): Any? = channel.trySend(element)
}
