/* Stands in for kotlinx.coroutines.flow.Flow (an upstream flow) under the name flow.StreamDelegate; it is the kotlinx interface. */
package flow;

public interface StreamDelegate extends kotlinx.coroutines.flow.Flow<Object> {
}
