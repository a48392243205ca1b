/* Stands in for androidx.compose.foundation.text.TextFieldKeyInput: process handles a key event. */
package androidx.compose.foundation.text;

import androidx.compose.ui.input.key.KeyEvent;

public class TextFieldKeyInput {
    public TextFieldKeyInput() {
    }

    public boolean process(KeyEvent event) {
        return false;
    }
}
