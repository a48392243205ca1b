/* Stands in for androidx.compose.foundation.layout.LayoutWeightElement (RowScope.weight). */
package layout;

public final class Weight extends compose.host.ModChain {
    public Weight(float weight, boolean fill) {
        super(new compose.host.Els.Weight(weight, fill));
    }
}
