/* Stands in for androidx.core.graphics.TypefaceCompatBaseImpl, the TypefaceCompat implementation
 * type (a marker here: its members are static). */
package androidx.core.graphics;

public interface TypefaceCompatBaseImpl {
}
