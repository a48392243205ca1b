/* Stands in for androidx.activity.ComponentActivity as the savedstate controller sees it: an Activity with its lifecycle registry. */
package androidx.activity;

import android.app.Activity;
import androidx.lifecycle.LifecycleRegistry;

public class ComponentActivity extends Activity {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry();
}
