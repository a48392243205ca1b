/* Stands in for androidx.compose.material3.OutlinedTextFieldDefaults. */
package app.animation;


public final class TextFieldDefaults {
    public static final TextFieldDefaults INSTANCE = new TextFieldDefaults();

    private TextFieldDefaults() {
    }
}
