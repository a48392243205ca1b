/* Stands in for kotlinx.coroutines.channels.Channel under the name app.channels.MessageChannel; a kotlinx channel does the work. */
package app.channels

import kotlinx.coroutines.channels.Channel

class MessageChannel(@JvmField val channel: Channel<Any?>) {
    /** The ChannelResult of the send (a failure when the channel is full or closed). */
    fun trySend(element: Any?): Any? = channel.trySend(element)
}
