/* Stands in for androidx.compose.runtime.saveable.SaverScope: the registry that decides what can be saved. */
package androidx.compose.runtime.saveable;

public class SaverScope {
    public final SaveableStateRegistry registry;

    public SaverScope(SaveableStateRegistry registry) {
        this.registry = registry;
    }
}
