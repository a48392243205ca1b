/* Stands in for a Compose ui helper that attaches a view to a host container while a node is
 * composed. */
package androidx.compose.ui.platform;

import android.view.View;
import android.view.ViewGroup;

public final class ViewAttacher {
    public final ViewGroup container;

    public ViewAttacher(ViewGroup container) {
        this.container = container;
    }

    public void attach(View view) {
        if (view.getParent() == null) {
            container.addView(view);
        }
    }

    public void detach(View view) {
        container.removeView(view);
    }
}
