/* Stands in for kotlinx.coroutines.flow.FlowCollector under the name flow.StreamItem; it is the kotlinx interface. */
package flow;

public interface StreamItem extends kotlinx.coroutines.flow.FlowCollector<Object> {
}
