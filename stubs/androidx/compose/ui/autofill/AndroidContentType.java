/* Stands in for the androidx.compose.ui.autofill ContentType implementation: its autofill hints. */
package androidx.compose.ui.autofill;

import java.util.Set;

public final class AndroidContentType implements ContentType {
    public final Set<String> androidAutofillHints;

    public AndroidContentType(Set<String> hints) {
        this.androidAutofillHints = hints;
    }
}
