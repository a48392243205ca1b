/* Stands in for androidx.compose.material3.OutlinedTextField (value, onValueChange, modifier, enabled, readOnly,
 * label, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource,
 * colors). */
package app.animation;

import androidx.compose.ui.text.input.PasswordVisualTransformation;


public final class TextField {
    private TextField() {
    }

    public static void textField(String value, Object onValueChange, Object modifier, boolean enabled, Object readOnly,
            Object label, Object visualTransformation, Object keyboardOptions, Object keyboardActions, boolean singleLine,
            int maxLines, int minLines, Object interactionSource, ComponentColors colors,
            compose.recomposer.Composer composer, int changed) {
        boolean password = visualTransformation instanceof PasswordVisualTransformation;
        int keyboardType = keyboardOptions instanceof app.carplay.bridge.options.TextOptions
                ? ((app.carplay.bridge.options.TextOptions) keyboardOptions).keyboardType : 1;
        compose.host.Ui.textField(composer, value, onValueChange, modifier, enabled, label, password, keyboardType, colors);
    }
}
