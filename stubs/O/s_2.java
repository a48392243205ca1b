/* Stands in for androidx.compose.runtime top-level functions (R8-merged statics): A = Updater.set, r = set composite key
 * hash, v = Updater.init, C = updateChangedFlags, t = mutableStateOf, d / e = LaunchedEffect with one / two keys,
 * l = createCompositionCoroutineScope (the caller remembers the scope). */
package O;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class s_2 {
    private s_2() {
    }

    public static void A(Object composer, Object value, Object setter) {
        compose.recomposer.ComposerKt.set((compose.recomposer.Composer) composer, value, setter);
    }

    public static void r(Object composer, Object hash, Object setter) {
        compose.recomposer.ComposerKt.setCompositeHash((compose.recomposer.Composer) composer, hash, setter);
    }

    public static void v(Object composer, Object updater) {
        compose.recomposer.ComposerKt.initNode((compose.recomposer.Composer) composer, updater);
    }

    public static int C(int flags) {
        return compose.recomposer.ComposerKt.updateChangedFlags(flags);
    }

    public static compose.recomposer.StateHolder t(Object value) {
        return compose.recomposer.ComposerKt.mutableStateOf(value);
    }

    /** LaunchedEffect(key1, block). */
    public static void d(Object composer, Object key, Object block) {
        compose.host.Effects.launchedEffect((compose.recomposer.Composer) composer, new Object[]{key}, block);
    }

    /** LaunchedEffect(key1, key2, block). */
    public static void e(Object key1, Object key2, Object block, Object composer) {
        compose.host.Effects.launchedEffect((compose.recomposer.Composer) composer, new Object[]{key1, key2}, block);
    }

    /** createCompositionCoroutineScope(): rememberCoroutineScope inlined in the caller. */
    public static CoroutineScope l(Object composer) {
        return (CoroutineScope) compose.host.Effects.compositionScope((compose.recomposer.Composer) composer);
    }

    /** derivedStateOf (used by app.bridge.BridgeNode). */
    public static F_2 n(Function0 calculation) {
        return new F_2(calculation);
    }
}
