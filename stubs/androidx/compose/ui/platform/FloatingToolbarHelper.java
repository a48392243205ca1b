/* Stands in for the Compose ui text toolbar helper that hides the floating toolbar given. */
package androidx.compose.ui.platform;

public final class FloatingToolbarHelper {
    private FloatingToolbarHelper() {
    }

    /** Hides the toolbar: an android.view.ActionMode is finished, a Runnable hide action is run. */
    public static void hide(Object toolbar) {
        if (toolbar instanceof android.view.ActionMode) {
            ((android.view.ActionMode) toolbar).finish();
        } else if (toolbar instanceof Runnable) {
            ((Runnable) toolbar).run();
        }
    }
}
