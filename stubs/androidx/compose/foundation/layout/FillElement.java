/* Stands in for androidx.compose.foundation.layout.FillElement (fillMaxWidth, fillMaxSize). */
package androidx.compose.foundation.layout;

public final class FillElement extends compose.host.ModChain {
    public FillElement(boolean width, boolean height) {
        super(new compose.host.Els.Fill(width, height));
    }
}
