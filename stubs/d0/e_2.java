/* Stands in for the androidx.compose.ui.autofill ContentType implementation (R8-renamed): b = the autofill hints. */
package d0;

import java.util.Set;

public final class e_2 implements m_2 {
    public final Set<String> b;

    public e_2(Set<String> hints) {
        this.b = hints;
    }
}
