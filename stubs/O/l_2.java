/* Stands in for androidx.compose.runtime.Composer.Companion (R8 name): a = Empty. */
package O;

public final class l_2 {
    public static final g_2 a = (g_2) compose.recomposer.EmptySlot.EMPTY;

    private l_2() {
    }
}
