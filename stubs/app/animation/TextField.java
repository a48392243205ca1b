/* Stands in for androidx.compose.material3.OutlinedTextField (value, onValueChange, modifier, enabled, readOnly,
 * label, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource,
 * colors). */
package app.animation;


public final class TextField {
    private TextField() {
    }

    public static void textField(String value, Object onValueChange, Object modifier, boolean enabled, Object readOnly,
            Object label, Object visualTransformation, Object keyboardOptions, Object keyboardActions, boolean singleLine,
            int maxLines, int minLines, Object interactionSource, ComponentColors colors,
            compose.recomposer.Composer composer, int changed) {
        boolean password = visualTransformation instanceof app.carplay.bridge.indication.RippleIndication;
        int keyboardType = keyboardOptions instanceof app.carplay.bridge.options.TextOptions
                ? ((app.carplay.bridge.options.TextOptions) keyboardOptions).keyboardType : 1;
        compose.host.Ui.textField(composer, value, onValueChange, modifier, enabled, label, password, keyboardType, colors);
    }
}
