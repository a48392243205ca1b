// Stand-in for androidx.compose.ui.scrollcapture.RelativeScroller: scrolls a position within
// [0, maxValue] and reports how much of the delta was used.
package androidx.compose.ui.scrollcapture

class RelativeScroller(var maxValue: Float) {
    var value: Float = 0f

    suspend fun scrollBy(delta: Float): Any? {
        val target = (value + delta).coerceIn(0f, maxValue)
        val consumed = target - value
        value = target
        return consumed
    }
}
