/*
 * Stands in for kotlinx.coroutines.flow.ReadonlyStateFlow under the name state.StateRef (the
 * wrapped flow is flow): the read-only view asStateFlow gives; every member forwards to the flow.
 */
package state

@Suppress("UNCHECKED_CAST")
open class StateRef(@JvmField val flow: Any?) :
    StateFlow, kotlinx.coroutines.flow.StateFlow<Any?> by (flow as kotlinx.coroutines.flow.StateFlow<Any?>)
