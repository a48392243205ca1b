// Stand-in for a library registry with child registries, stores and entries, which DisposableEffects
// add and remove.
package app.viewmodel;

import java.util.ArrayList;
import java.util.List;

public final class Registry {
    public final List<Registry> childRegistries = new ArrayList<>();
    public final List<Store> stores = new ArrayList<>();
    public final List<Entry> entries = new ArrayList<>();
    /** True while a Collector runs for this registry. */
    public volatile boolean collecting;
}
