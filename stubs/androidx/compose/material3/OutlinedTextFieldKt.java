/* Stands in for androidx.compose.material3.OutlinedTextFieldKt: OutlinedTextField (value, onValueChange, modifier,
 * enabled, readOnly, label, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
 * interactionSource, colors). */
package androidx.compose.material3;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.text.input.PasswordVisualTransformation;


public final class OutlinedTextFieldKt {
    private OutlinedTextFieldKt() {
    }

    public static void OutlinedTextField(String value, Object onValueChange, Object modifier, boolean enabled, Object readOnly,
            Object label, Object visualTransformation, Object keyboardOptions, Object keyboardActions, boolean singleLine,
            int maxLines, int minLines, Object interactionSource, TextFieldColors colors,
            compose.recomposer.Composer composer, int changed) {
        boolean password = visualTransformation instanceof PasswordVisualTransformation;
        int keyboardType = keyboardOptions instanceof KeyboardOptions
                ? ((KeyboardOptions) keyboardOptions).keyboardType : 1;
        // readOnly, singleLine, the line limits, keyboard actions and interaction source are
        // ignored here, though material3 honours them.
        compose.host.Ui.textField(composer, value, onValueChange, modifier, enabled, label, password, keyboardType, colors);
    }
}
