/* Stands in for kotlinx.coroutines.flow.StateFlow under the name state.StateFlow; it is the kotlinx interface. */
package state

interface StateFlow : kotlinx.coroutines.flow.StateFlow<Any?>
