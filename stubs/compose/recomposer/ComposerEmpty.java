/* Stands in for androidx.compose.runtime.Composer.Companion.Empty under the names ScreenContent and
 * DripButtonContent read (empty, instance); the same object as EmptySlot.EMPTY. */
package compose.recomposer;

public final class ComposerEmpty {
    public static final EmptySlot empty = EmptySlot.EMPTY;
    public static final EmptySlot instance = EmptySlot.EMPTY;

    private ComposerEmpty() {
    }
}
