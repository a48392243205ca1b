/* Stands in for androidx.compose.runtime.Composer.Companion.Empty (the "nothing remembered yet" marker), one
 * object under the names EmptySlot.EMPTY, ComposerEmpty.empty/instance and O.l_2.a. */
package compose.recomposer;

public class EmptySlot {
    public static final EmptySlot EMPTY = new O.g_2();
    /** structuralEqualityPolicy, as compose.recomposer.ValueResolver names it. */
    public static final Dispatcher INSTANCE = O.S0_2.STRUCTURAL;

    protected EmptySlot() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
