/* Stands in for a kotlinx.coroutines scope type (R8-renamed) that BridgeNode keeps a field of; it is a u2.s_2. */
package u2;

public interface e0_2 extends s_2 {
}
