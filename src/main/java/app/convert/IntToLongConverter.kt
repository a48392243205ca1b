/*
 * Maps false to a androidx.compose.ui.graphics.Color built from androidx.compose.ui.graphics.Color.Unspecified, and maps an Int through androidx.compose.ui.graphics.ColorKt.Color into a androidx.compose.ui.graphics.Color. Any
 * other input throws ClassCastException.
 */
package app.convert

object IntToLongConverter : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (value == false) {
            val unspecified = androidx.compose.ui.graphics.Color.Unspecified
            return androidx.compose.ui.graphics.Color(unspecified)
        }
        val color = androidx.compose.ui.graphics.ColorKt.Color(value as Int)

        return androidx.compose.ui.graphics.Color(color)
    }
}
