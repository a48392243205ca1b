/* Stands in for kotlinx.coroutines.channels.Channel (R8-renamed: trySend is o); a kotlinx channel does the work. */
package w2

import kotlinx.coroutines.channels.Channel

class c_2(@JvmField val a: Channel<Any?>) {
    /** trySend: the ChannelResult of the send (a failure when the channel is full or closed). */
    fun o(element: Any?): Any? = a.trySend(element)
}
