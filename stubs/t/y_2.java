/* Stands in for androidx.compose.foundation.layout.FillElement (R8 name). */
package t;

public final class y_2 extends compose.host.ModChain {
    public y_2(boolean width, boolean height) {
        super(new compose.host.Els.Fill(width, height));
    }
}
