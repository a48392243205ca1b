/* Stands in for androidx.compose.material3.ColorScheme: the colour roles in material3's constructor order
 * (primary, onPrimary, primaryContainer, ... background 13, onBackground 14, surface 15, onSurface 16, surfaceVariant 17,
 * onSurfaceVariant 18, surfaceTint 19, ... error 22 ...), with the default-colour caches material3 keeps on it. */
package androidx.compose.material3;


public class ColorScheme {
    private final long[] colors;
    /** The card default colours (CardDefaults.cardColors cache). */
    public CardColors defaultCardColorsCached;
    /** The outlined text field default colours (OutlinedTextFieldDefaults.colors cache). */
    public TextFieldColors defaultOutlinedTextFieldColorsCached;

    public ColorScheme(long... colors) {
        this.colors = colors.clone();
    }

    /** The colour at a role position (16 = Unspecified when there is none). */
    public long get(int index) {
        return index >= 0 && index < colors.length ? colors[index] : 16L;
    }

    public int size() {
        return colors.length;
    }
}
