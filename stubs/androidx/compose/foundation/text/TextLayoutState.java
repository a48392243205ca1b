/* Stands in for the Compose foundation text layout state: state keeps the latest layout result. */
package androidx.compose.foundation.text;

public final class TextLayoutState {
    public final m.c_2.Value state = new m.c_2.Value(null);
}
