/* Stands in for androidx.compose.foundation.layout.LayoutWeightElement (RowScope.weight). */
package androidx.compose.foundation.layout;

public final class LayoutWeightElement extends compose.host.ModChain {
    public LayoutWeightElement(float weight, boolean fill) {
        super(new compose.host.Els.Weight(weight, fill));
    }
}
