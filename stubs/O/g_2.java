/* Stands in for the type of androidx.compose.runtime.Composer.Companion.Empty (R8 name). */
package O;

public final class g_2 extends compose.recomposer.EmptySlot {
    /** structuralEqualityPolicy (R8 put it in this class; used by compose.recomposer.StateHolderFactory). */
    public static final S0_2 g = S0_2.STRUCTURAL;

    public g_2() {
    }
}
