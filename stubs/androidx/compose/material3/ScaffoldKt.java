/* Stands in for androidx.compose.material3.ScaffoldKt: Scaffold(modifier, topBar, bottomBar, snackbarHost,
 * floatingActionButton, fabPosition, containerColor, contentColor, contentWindowInsets, content). */
package androidx.compose.material3;

public final class ScaffoldKt {
    private ScaffoldKt() {
    }

    public static void Scaffold(Object modifier, Object topBar, Object bottomBar, Object snackbarHost, Object floatingActionButton,
            int floatingActionButtonPosition, long containerColor, long contentColor, Object contentWindowInsets,
            Object content, compose.recomposer.Composer composer, int changed) {
        compose.host.Ui.scaffold(composer, snackbarHost, containerColor, content);
    }
}
