// Stand-in for Compose ui ComposeScrollCaptureCallback's image request: scrolls so the requested
// area starts at the top of the viewport and returns the area actually captured.
package app.layout

class ScrollCaptureHandler(val controller: ScrollController, val viewportHeight: Int) {
    companion object {
        @JvmStatic
        suspend fun capture(handler: ScrollCaptureHandler, session: Any?, captureArea: Any?): Any? {
            val area = captureArea as? Y0.k_2 ?: return null
            handler.controller.scrollBy(area.b - handler.controller.value)
            val height = minOf(area.d - area.b, handler.viewportHeight)
            return Y0.k_2(area.a, area.b, area.c, area.b + height)
        }
    }
}
