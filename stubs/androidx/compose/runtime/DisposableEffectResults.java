// Stand-in for merged Compose DisposableEffectResults, chosen by kind: 2 removes a child registry,
// 3 an entry, 4 a store from its registry; 5 detaches a view; any other kind removes its observer from
// a lifecycle tracker.
package androidx.compose.runtime;

import androidx.compose.ui.platform.ViewAttacher;
import androidx.lifecycle.Lifecycle;

public final class DisposableEffectResults implements DisposableEffectResult {
    public final int kind;
    public final Object first;
    public final Object second;

    public DisposableEffectResults(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void dispose() {
        switch (kind) {
            case 2:
                ((app.viewmodel.Registry) first).childRegistries.remove(second);
                break;
            case 3:
                ((app.viewmodel.Registry) first).entries.remove(second);
                break;
            case 4:
                ((app.viewmodel.Registry) first).stores.remove(second);
                break;
            case 5:
                ((ViewAttacher) first).detach((android.view.View) second);
                break;
            default:
                ((Lifecycle) second).observers.remove(first);
                break;
        }
    }
}
