/* Stands in for the Compose text toolbar helper (R8 name): a(toolbar) hides the floating toolbar given. */
package h0;

public final class s_2 {
    private s_2() {
    }

    /** Hides the toolbar: an android.view.ActionMode is finished, a Runnable hide action is run. */
    public static void a(Object toolbar) {
        if (toolbar instanceof android.view.ActionMode) {
            ((android.view.ActionMode) toolbar).finish();
        } else if (toolbar instanceof Runnable) {
            ((Runnable) toolbar).run();
        }
    }
}
