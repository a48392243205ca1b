// Stand-in for androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback's image request:
// scrolls so the requested area starts at the top of the viewport and returns the area actually
// captured.
package androidx.compose.ui.scrollcapture

class ComposeScrollCaptureCallback(val controller: RelativeScroller, val viewportHeight: Int) {
    companion object {
        @JvmStatic
        suspend fun capture(handler: ComposeScrollCaptureCallback, session: Any?, captureArea: Any?): Any? {
            val area = captureArea as? androidx.compose.ui.unit.IntRect ?: return null
            handler.controller.scrollBy(area.top - handler.controller.value)
            val height = minOf(area.bottom - area.top, handler.viewportHeight)
            return androidx.compose.ui.unit.IntRect(area.left, area.top, area.right, area.top + height)
        }
    }
}
