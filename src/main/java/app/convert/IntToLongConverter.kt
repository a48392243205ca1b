/*
 * Maps false to a j0.o_2 built from j0.o_2.g, and maps an Int through j0.u_2.c into a j0.o_2. Any
 * other input throws ClassCastException.
 */
package app.convert

object IntToLongConverter : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (value == false) {
            val g = j0.o_2.g
            return j0.o_2(g)
        }
        val c = j0.u_2.c(value as Int)

        return j0.o_2(c)
    }
}
