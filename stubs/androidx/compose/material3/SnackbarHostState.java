/* Stands in for androidx.compose.material3.SnackbarHostState: holds the message on show; the SnackbarHost shows
 * it until it is dismissed or 4 s pass. */
package androidx.compose.material3;


public class SnackbarHostState implements compose.host.Ui.SnackbarState {
    private final compose.host.StateImpl current = new compose.host.StateImpl(null);

    public SnackbarHostState() {
    }

    /** showSnackbar(message): shows message (from any thread) and hides it after 4 s. */
    public void showSnackbar(String message) {
        current.setValue(message);
        compose.host.ComposeHost.handler().postDelayed(() -> {
            if (message.equals(current.getValue())) {
                current.setValue(null);
            }
        }, 4000L);
    }

    /** The message shown now, or null. */
    @Override
    public String currentMessage() {
        return (String) current.getValue();
    }

    public void dismiss() {
        current.setValue(null);
    }
}
