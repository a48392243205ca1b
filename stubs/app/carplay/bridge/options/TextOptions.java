/* Stands in for androidx.compose.foundation.text.KeyboardOptions(keyboardType) (1 Text, 3 Number). */
package app.carplay.bridge.options;


public final class TextOptions {
    public final int keyboardType;

    public TextOptions(int keyboardType, int defaults) {
        this.keyboardType = keyboardType;
    }
}
