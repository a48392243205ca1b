/* Stands in for androidx.core.provider.FontsContractCompat.FontInfo: one font file of a family (uri, weight, italic, TTC index). */
package androidx.core.provider;

import android.net.Uri;

public final class FontInfo {
    public final Uri uri;
    public final int weight;
    public final boolean italic;
    public final int ttcIndex;

    public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
    }
}
