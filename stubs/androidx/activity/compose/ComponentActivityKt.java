/* Stands in for androidx.activity.compose.ComponentActivityKt: setContent(activity, content), the
 * parent composition left at its default. The Compose stand-in's ComposeHost hosts the content. */
package androidx.activity.compose;

import android.app.Activity;

public final class ComponentActivityKt {
    private ComponentActivityKt() {
    }

    public static void setContent(Activity activity, Object content) {
        compose.host.ComposeHost.setContent(activity, content);
    }
}
