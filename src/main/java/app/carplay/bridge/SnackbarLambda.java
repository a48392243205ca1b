/*
 * The screen's showMessage callback (kind 1): shows a message in the settings screen's snackbar.
 * Built by the screen with the composition's coroutine scope and its SnackbarHostState; the state
 * shows the message until it times out.
 */
package app.carplay.bridge;

import androidx.compose.material3.SnackbarHostState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SnackbarLambda implements Function1<Object, Object> {
    public final int kind;
    public final Object scope;
    public final SnackbarHostState snackbarState;

    public SnackbarLambda(int kind, Object scope, SnackbarHostState snackbarState) {
        this.kind = kind;
        this.scope = scope;
        this.snackbarState = snackbarState;
    }

    @Override
    public Object invoke(Object message) {
        snackbarState.showSnackbar(String.valueOf(message));
        return Unit.INSTANCE;
    }
}
