/* Stands in for androidx.core SoftwareKeyboardControllerCompat's show-keyboard runnable (kind 17): shows the soft input for the view. */
package androidx.core.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftwareKeyboardRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SoftwareKeyboardRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        View view = (View) this.target;
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }
}
