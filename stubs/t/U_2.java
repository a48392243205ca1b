/* Stands in for androidx.compose.foundation.layout.RowScope (R8 name; a = weight). */
package t;

public interface U_2 {
    static c0.p_2 a(float weight) {
        return new compose.host.ModChain(new compose.host.Els.Weight(weight, true));
    }
}
