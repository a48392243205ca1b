/* Stands in for a Compose owner view: the handler it posts work to. */
package androidx.compose.ui.platform;

public final class ViewHost {
    public final android.os.Handler handler;

    public ViewHost(android.os.Handler handler) {
        this.handler = handler;
    }
}
