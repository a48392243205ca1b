// Stand-in for Compose ui CompositionLocalConsumerModifierNode (R8 name): a marker for nodes that read
// composition locals.
package B0;

public interface h_2 {
}
