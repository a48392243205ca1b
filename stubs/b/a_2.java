/* Stands in for androidx.activity.compose.ComponentActivityKt (R8-renamed): a(activity, content) = setContent(content),
 * the parent composition left at its default. The Compose stand-in's ComposeHost hosts the content. */
package b;

import android.app.Activity;

public final class a_2 {
    private a_2() {
    }

    public static void a(Activity activity, Object content) {
        compose.host.ComposeHost.setContent(activity, content);
    }
}
