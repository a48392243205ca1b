/* Stands in for androidx.compose.material3.Scaffold (R8 name a): modifier, topBar, bottomBar, snackbarHost, floatingActionButton,
 * fabPosition, containerColor, contentColor, contentWindowInsets, content. */
package L;

public final class s0_2 {
    private s0_2() {
    }

    public static void a(Object modifier, Object topBar, Object bottomBar, Object snackbarHost, Object floatingActionButton,
            int floatingActionButtonPosition, long containerColor, long contentColor, Object contentWindowInsets,
            Object content, compose.recomposer.Composer composer, int changed) {
        compose.host.Ui.scaffold(composer, snackbarHost, containerColor, content);
    }
}
