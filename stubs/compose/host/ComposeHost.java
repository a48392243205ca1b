/* Part of the Jetpack Compose stand-in: ComponentActivity.setContent. Hosts a composition in an Activity: composes
 * the content, turns the emitted UiNode tree into Android views (ViewSync) set as the activity's content view, and
 * composes again on the main Looper after any state write or new flow value (invalidateAll). */
package compose.host;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import compose.recomposer.Composer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ComposeHost {
    private static final List<WeakReference<ComposeHost>> HOSTS = new ArrayList<>();
    private static kotlin.coroutines.CoroutineContext mainContext;

    public final Activity activity;
    public final FrameLayout rootView;
    public final Composer composer = new Composer();
    private Object content;
    private volatile boolean scheduled;
    private boolean disposed;
    private int passes;

    private ComposeHost(Activity activity, Object content) {
        this.activity = activity;
        this.content = content;
        this.rootView = new FrameLayout(activity);
        this.rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        composer.applyCoroutineContext = mainContext();
    }

    /** Sets content (a composable Function2 of composer and changed flags) as the activity's content view. */
    public static ComposeHost setContent(Activity activity, Object content) {
        ComposeHost existing = of(activity);
        if (existing != null) {
            existing.content = content;
            existing.recompose();
            return existing;
        }
        ComposeHost host = new ComposeHost(activity, content);
        synchronized (HOSTS) {
            HOSTS.add(new WeakReference<>(host));
        }
        activity.setContentView(host.rootView);
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    host.dispose();
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
        host.recompose();
        return host;
    }

    /** The host of an activity's composition, or null. */
    public static ComposeHost of(Activity activity) {
        synchronized (HOSTS) {
            for (WeakReference<ComposeHost> ref : HOSTS) {
                ComposeHost h = ref.get();
                if (h != null && h.activity == activity && !h.disposed) {
                    return h;
                }
            }
        }
        return null;
    }

    /** How many times this composition has run. */
    public int passes() {
        return passes;
    }

    /** Runs the composition now and brings the views up to date. */
    public void recompose() {
        if (disposed) {
            return;
        }
        scheduled = false;
        passes++;
        UiNode tree = composer.composeRoot(content);
        ViewSync.sync(rootView, tree);
        composer.dispatchRememberObservers();
    }

    private void schedule() {
        if (disposed || scheduled) {
            return;
        }
        scheduled = true;
        handler().post(this::recompose);
    }

    public void dispose() {
        if (disposed) {
            return;
        }
        composer.dispose();
        disposed = true;
        synchronized (HOSTS) {
            HOSTS.removeIf(r -> r.get() == null || r.get() == this);
        }
    }

    /** A state read by the composition changed (from any thread): compose again on the main Looper. */
    public static void invalidateAll() {
        List<ComposeHost> hosts = new ArrayList<>();
        synchronized (HOSTS) {
            for (WeakReference<ComposeHost> ref : HOSTS) {
                ComposeHost h = ref.get();
                if (h != null) {
                    hosts.add(h);
                }
            }
        }
        for (ComposeHost h : hosts) {
            if (h.composer.isComposing()) {
                continue;
            }
            h.schedule();
        }
    }

    public static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    /** The coroutine context effects run in: a dispatcher on the main Looper. */
    public static synchronized kotlin.coroutines.CoroutineContext mainContext() {
        if (mainContext == null) {
            Executor executor = command -> handler().post(command);
            mainContext = kotlinx.coroutines.ExecutorsKt.from(executor);
        }
        return mainContext;
    }
}
