/* Stands in for androidx.core's TypefaceCompat implementation type (a marker here: its members are static). */
package app.font;

public interface TypefaceSource {
}
