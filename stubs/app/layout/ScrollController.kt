// Stand-in for Compose ui scroll capture's RelativeScroller: scrolls a position within
// [0, maxValue] and reports how much of the delta was used.
package app.layout

class ScrollController(var maxValue: Float) {
    var value: Float = 0f

    suspend fun scrollBy(delta: Float): Any? {
        val target = (value + delta).coerceIn(0f, maxValue)
        val consumed = target - value
        value = target
        return consumed
    }
}
