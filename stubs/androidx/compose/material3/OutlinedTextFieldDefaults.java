/* Stands in for androidx.compose.material3.OutlinedTextFieldDefaults. */
package androidx.compose.material3;


public final class OutlinedTextFieldDefaults {
    public static final OutlinedTextFieldDefaults INSTANCE = new OutlinedTextFieldDefaults();

    private OutlinedTextFieldDefaults() {
    }
}
