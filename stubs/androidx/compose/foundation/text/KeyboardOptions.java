/* Stands in for androidx.compose.foundation.text.KeyboardOptions(keyboardType) (1 Text, 3 Number). */
package androidx.compose.foundation.text;


public final class KeyboardOptions {
    public final int keyboardType;

    public KeyboardOptions(int keyboardType, int defaults) {
        this.keyboardType = keyboardType;
    }
}
