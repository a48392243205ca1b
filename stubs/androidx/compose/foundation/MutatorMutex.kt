// Stand-in for Compose foundation MutatorMutex: one mutation at a time; a new mutation cancels the one in
// progress and waits for it to let go.
package androidx.compose.foundation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class MutatorMutex {
    private val mutex = Mutex()
    private var current: Job? = null

    suspend fun mutate(block: suspend () -> Any?): Any? = coroutineScope {
        val job = coroutineContext[Job]
        synchronized(this@MutatorMutex) { current }?.cancel()
        mutex.withLock {
            synchronized(this@MutatorMutex) { current = job }
            try {
                block()
            } finally {
                synchronized(this@MutatorMutex) { if (current === job) current = null }
            }
        }
    }

    companion object {
        /** mutate for a block that is a suspend () -> Any? given as a Function1 of its continuation. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun runMutate(mutex: MutatorMutex, block: Any?): Any? = mutex.mutate {
            kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                (block as Function1<Any?, Any?>).invoke(cont)
            }
        }

        /** Waits until something is sent on the channel (the session was closed), then runs onDone. */
        @JvmStatic
        suspend fun awaitClose(channel: Any?, onDone: () -> Unit): Any? {
            try {
                val receiver = when (channel) {
                    is ReceiveChannel<*> -> channel
                    is coroutines.MessageChannel -> channel.channel
                    else -> throw IllegalArgumentException("not a channel: $channel")
                }
                receiver.receive()
            } finally {
                onDone()
            }
            return Unit
        }
    }
}
