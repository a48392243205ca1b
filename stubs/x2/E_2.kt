/*
 * Stands in for kotlinx.coroutines.flow.MutableStateFlow / StateFlowImpl (R8-renamed:
 * compareAndSet is i, updateState(expect, new) is j). It is a MutableStateFlow: a kotlinx
 * StateFlowImpl does the work, so collectors (collect, collectAsState) see every value.
 */
package x2

import kotlinx.coroutines.flow.MutableStateFlow

class E_2 private constructor(private val impl: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by impl, state.StateFlow {
    constructor(initialValue: Any?) : this(MutableStateFlow(initialValue))

    /** compareAndSet */
    fun i(expect: Any?, update: Any?): Boolean = impl.compareAndSet(expect, update)

    /** updateState(expect, new): with no expected value it is a plain set. */
    fun j(expect: Any?, update: Any?): Boolean {
        if (expect == null) {
            impl.value = update
            return true
        }
        return impl.compareAndSet(expect, update)
    }

    override fun toString(): String = impl.toString()
}
