/* Stands in for androidx.compose.foundation scroll statics (R8 name): g = rememberScrollState, i = verticalScroll. */
package o;

public final class v_2 {
    private v_2() {
    }

    public static Object g(compose.recomposer.Composer composer) {
        Object slot = composer.rememberedValue();
        if (slot == compose.recomposer.EmptySlot.EMPTY) {
            slot = new compose.host.StateImpl(0);
            composer.updateRememberedValue(slot);
        }
        return slot;
    }

    public static c0.p_2 i(Object modifier, Object scrollState) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.VerticalScroll(scrollState));
    }
}
