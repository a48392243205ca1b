// Stand-in for an R8-merged Compose DisposableEffectResult, chosen by kind: 2 removes a child registry,
// 3 an entry, 4 a store from its registry; 5 detaches a view; any other kind removes its observer from
// a lifecycle tracker.
package app.support;

import androidx.compose.ui.platform.ViewAttacher;

public final class Handle implements Disposable {
    public final int kind;
    public final Object first;
    public final Object second;

    public Handle(int kind, Object first, Object second) {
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
                ((app.state.Tracker) second).observers.remove(first);
                break;
        }
    }
}
