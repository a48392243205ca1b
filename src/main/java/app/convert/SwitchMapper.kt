/*
 * Applies one of several fixed conversions, chosen by index, to one untyped argument. Most
 * branches format a byte as two hex digits. Others wrap or unwrap values, call a supplied
 * function, or notify a shared observer list under a lock.
 */
package app.convert

import airplay.rtsp.StreamConfig
import app.carplay.media.MicrophoneStreamer
import androidx.compose.runtime.OptionalCallbackHolder

// The index selects which of the bundled mapping functions is applied.
class SwitchMapper(val index: Int) : (Any?) -> Any? {

    /**
     * The config argument is never read, and this constructor always selects branch 1.
     */
    constructor(config: StreamConfig): this(1)

    /**
     * Each branch casts p1 to the type it expects, so an argument of another type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when(index) {
              0 -> androidx.compose.ui.text.style.IntStyleValue(p1 as Int)
              1 -> {
                p1 as Int
                MicrophoneStreamer(null)
              }
              2 -> String.format("%02x", p1 as Byte)
              3 -> (p1 as app.carplay.media.MediaCommand) is app.carplay.media.MediaFlush
              4 -> {
                val command = p1 as app.carplay.media.MediaCommand
                command is app.carplay.media.MediaChunk || command is app.carplay.media.MediaEnd
              }
              // Masking with 0xFF turns the byte into an Int from 0 to 255, so byte -1 formats as
              // ff and byte 10 as 0a.
              5 -> String.format("%02x", (p1 as Byte).toInt() and 0xFF)
              6 -> {
                p1 as Int
                Unit
              }
              7 -> {
                (p1 as OptionalCallbackHolder).callback?.invoke()
                Unit
              }
              8 -> String.format("%02x", (p1 as Byte).toInt() and 0xFF)
              9 -> String.format("%02x", (p1 as Byte).toInt() and 0xFF)
              10 -> String.format("%02x", (p1 as Byte).toInt() and 0xFF)
              11 -> String.format("%02x", (p1 as Byte).toInt() and 0xFF)
              12 -> String.format("%02x", (p1 as Byte).toInt() and 0xFF)
              13 -> {
                p1 as androidx.compose.ui.input.pointer.PointerInputChange
                true
              }
              14 -> {
                p1 as androidx.compose.ui.text.TextLayoutResult
                Unit
              }
              15 -> String.format("%02x", (p1 as Byte).toInt() and 0xFF)
              16 -> {
                val entry = p1 as androidx.compose.runtime.IdValuePair
                val hex = entry.id.toString(16)

                "0x$hex=${entry.value}"
              }
              17 -> p1
              18 -> {
                val lock = androidx.compose.runtime.snapshots.SnapshotKt.lock

                // Observers run in list order while androidx.compose.runtime.snapshots.SnapshotKt.lock is held, and one that throws stops
                // the rest.
                synchronized(lock) {
                    val observers = androidx.compose.runtime.snapshots.SnapshotKt.globalWriteObservers as List<*>
                    var i = 0
                    val size = observers.size

                    while (i < size) {
                        val observer = observers[i] as (Any?) -> Any?
                        observer(p1)
                        ++i
                    }
                }
                Unit
              }
              19 -> {
                p1 as androidx.compose.runtime.snapshots.SnapshotIdSet
                androidx.compose.runtime.snapshots.SnapshotKt.emptyLambda
                Unit
              }
              20 -> String.format("%02x", p1 as Byte)
              21 -> {
                val hex = (p1 as Int).toString(16)
                "0x" + hex.padStart(4, '0')
              }
              22 -> String.format("%02x", (p1 as Byte).toInt() and 0xFF)
              23 -> String.format("%02x", (p1 as Byte).toInt() and 0xFF)
              24 -> {
                (p1 as () -> Any?)()
                Unit
              }
              25 -> androidx.compose.animation.core.AnimationVector1D(p1 as Float)
              26 -> androidx.compose.animation.core.AnimationVector1D((p1 as Int).toFloat())
              27 -> (p1 as androidx.compose.animation.core.AnimationVector1D).value.toInt()
              // Any index not matched above, including a negative one, reaches the final else
              // branch, which wraps the value field of AnimationVector1D in androidx.compose.ui.unit.Dp.
              28 -> androidx.compose.animation.core.AnimationVector1D((p1 as androidx.compose.ui.unit.Dp).value)
              else -> androidx.compose.ui.unit.Dp((p1 as androidx.compose.animation.core.AnimationVector1D).value)
        }
    }
}
