/* Stands in for androidx.activity.ComponentActivity as the savedstate controller sees it: an Activity with its lifecycle registry. */
package app.activity;

import android.app.Activity;

public class ActivityBase extends Activity {
    public final androidx.lifecycle.x_2 lifecycleRegistry = new androidx.lifecycle.x_2();
}
