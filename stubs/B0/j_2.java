// Stand-in for Compose ui DelegatingNode (R8 name): a modifier node.
package B0;

public abstract class j_2 extends c0.o_2 {
}
