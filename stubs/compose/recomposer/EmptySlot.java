/* Stands in for androidx.compose.runtime.Composer.Companion.Empty (the "nothing remembered yet" marker), one
 * object under the names EmptySlot.EMPTY and ComposerEmpty.empty/instance. */
package compose.recomposer;

public class EmptySlot {
    public static final EmptySlot EMPTY = new EmptySlot();
    /** structuralEqualityPolicy, as compose.recomposer.ValueResolver names it. */
    public static final Dispatcher INSTANCE = Dispatcher.STRUCTURAL;

    protected EmptySlot() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
