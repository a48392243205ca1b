/* Stands in for androidx.compose.foundation.layout statics (R8-merged): c = Spacer, h = padding(PaddingValues),
 * j = padding(horizontal, vertical), o = windowInsetsPadding. */
package t;

import androidx.compose.foundation.layout.WindowInsetsLambdas;
import androidx.compose.ui.Modifier;

public final class b_2 {
    private b_2() {
    }

    public static void c(compose.recomposer.Composer composer, Object modifier) {
        compose.host.Ui.spacer(composer, modifier);
    }

    public static Modifier h(Object modifier, L_2 padding) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.PaddingValues(padding.start, padding.top, padding.end, padding.bottom));
    }

    public static Modifier j(Object modifier, float horizontal, float vertical) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Pad(horizontal, vertical, horizontal, vertical));
    }

    public static Modifier o(Object modifier, WindowInsetsLambdas insets) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.WindowInsets(insets.kind));
    }
}
