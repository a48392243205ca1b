/*
 * Serves as one of two composable bodies, chosen by mode, which is fixed by the constructor used.
 * The constructor that ends in an int flags argument sets mode 1, and the other sets mode 0. invoke
 * runs the chosen body. In mode 0 it hands ScaffoldKt.Scaffold two wrapped lambdas, one around ComposeLambda kind 5 and one
 * around SettingsColumnContent. In mode 1 it calls ScreenContent.SettingsContent directly. Both modes
 * receive the same UI state, snackbar host state, settings update, flags and callbacks.
 */
package app.carplay.bridge;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2<Object, Object, Object> {
    public final int mode;

    public final SnackbarHostState snackbarHostState;
    public final BridgeUiState uiState;
    public final Function0 onStart;
    public final Function0 onStop;
    public final Function0 onClose;
    public final Function0 onRetry;
    public final Function1 onUpdateSettings;
    public final boolean hasKey;
    public final boolean hasCert;
    public final Function0 onSelect;
    public final Function0 onDismiss;
    public final Function0 onAction;
    public final Function0 onCancel;


    /**
     * The argument order here (state, snackbar host state, booleans, settings update, callbacks) differs from the mode
     * 0 constructor. Many parameters share the type Function0, so passing them in the wrong order
     * still compiles but swaps the callbacks.
     */
    public ContentLambda(BridgeUiState uiState, SnackbarHostState snackbarHostState,

                         boolean hasKey, boolean hasCert,
                         Function1 onUpdateSettings,
                         Function0 onStart,
                         Function0 onStop,
                         Function0 onClose,
                         Function0 onRetry,
                         Function0 onSelect,
                         Function0 onDismiss, Function0 onAction, Function0 onCancel,
                         int flags) {
        this.mode = 1;
        this.uiState = uiState;
        this.snackbarHostState = snackbarHostState;
        this.hasKey = hasKey;
        this.hasCert = hasCert;
        this.onUpdateSettings = onUpdateSettings;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.onCancel = onCancel;
    }

    public ContentLambda(SnackbarHostState snackbarHostState, BridgeUiState uiState,
                         Function0 onStart,
                         Function0 onStop,
                         Function0 onClose,
                         Function0 onRetry,
                         Function1 onUpdateSettings,
                         boolean hasKey, boolean hasCert,
                         Function0 onSelect,
                         Function0 onDismiss, Function0 onAction, Function0 onCancel) {
        this.mode = 0;
        this.snackbarHostState = snackbarHostState;
        this.uiState = uiState;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.onUpdateSettings = onUpdateSettings;
        this.hasKey = hasKey;
        this.hasCert = hasCert;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                Composer composer0 = (Composer) composer;
                int flags = ((Integer) changed).intValue();
                // The low bits of changed go to composer0.shouldExecute. When it returns false,
                // composer0.skipToGroupEnd() runs instead and none of the content calls are made.
                if (composer0.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // SettingsColumnContent receives every callback, flag and the UI state. snackbarHostState
                    // goes only into the ComposeLambda kind 5 lambda, and the background colour comes from
                    // ScreenContent.backgroundDark.
                    ScaffoldKt.Scaffold(
                            null,
                            null,
                            null,
                            ComposableLambdaKt.rememberComposableLambda(-1945924020, new app.galdalio.ComposeLambda(5, snackbarHostState), composer0),
                            null,
                            0,
                            ScreenContent.backgroundDark,
                            0L,
                            null,
                            ComposableLambdaKt.rememberComposableLambda(
                                    405123797,
                                    new SettingsColumnContent(this.uiState, this.onStart, this.onStop, this.onClose, this.onRetry, this.onUpdateSettings, this.hasKey, this.hasCert, this.onSelect, this.onDismiss, this.onAction, this.onCancel),
                                    composer0
                            ),
                            composer0,
                            806882304
                    );
                } else {
                    composer0.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            default:
                Composer composer1 = (Composer) composer;
                // Mode 1 ignores the incoming changed value and passes the flags from ComposerKt.updateChangedFlags(57)
                // instead.
                int updatedFlags = ComposerKt.updateChangedFlags(57);
                ScreenContent.SettingsContent(this.uiState, this.snackbarHostState, this.hasKey, this.hasCert, this.onUpdateSettings, this.onStart, this.onStop, this.onClose, this.onRetry, this.onSelect, this.onDismiss, this.onAction, this.onCancel, composer1, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
