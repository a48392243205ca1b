// Stand-in for a Compose owner view: the handler it posts work to.
package app.ui.view;

public final class ViewHost {
    public final android.os.Handler handler;

    public ViewHost(android.os.Handler handler) {
        this.handler = handler;
    }
}
