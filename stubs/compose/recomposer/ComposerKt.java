/* Stands in for the androidx.compose.runtime top-level functions the screen calls: Updater.set / init / set
 * composite key hash, updateChangedFlags, mutableStateOf, LaunchedEffect with one or two keys,
 * createCompositionCoroutineScope, derivedStateOf. */
package compose.recomposer;

import compose.host.Effects;
import compose.host.NodeSetter;
import compose.host.StateImpl;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ComposerKt {
    private ComposerKt() {
    }

    /** Updater.set: applies a node setter to the node being emitted. */
    public static void set(Composer composer, Object value, Object setter) {
        if (setter instanceof NodeSetter) {
            ((NodeSetter) setter).apply(composer.currentNode(), value);
        }
    }

    public static void setCompositeHash(Composer composer, Object hash, Object setter) {
        set(composer, hash, setter);
    }

    public static void setHash(Composer composer, Object hash, Object setter) {
        set(composer, hash, setter);
    }

    /** Updater.init / reconcile: runs the node's init callback. */
    public static void initNode(Composer composer, Object updater) {
        if (updater instanceof NodeSetter) {
            ((NodeSetter) updater).apply(composer.currentNode(), null);
        }
    }

    public static void apply(Composer composer, Object updater) {
        initNode(composer, updater);
    }

    /** updateChangedFlags: the stand-in runs every body whatever the flags say, so they pass through. */
    public static int updateChangedFlags(int flags) {
        return flags;
    }

    public static StateHolder mutableStateOf(Object value) {
        return new StateImpl(value);
    }

    public static StateHolder mutableState(Object value) {
        return new StateImpl(value);
    }

    /** LaunchedEffect(key) { block }: the block runs in a coroutine while the key stays the same. */
    public static void effect(Composer composer, Object key, Object block) {
        Effects.launchedEffect(composer, new Object[]{key}, block);
    }

    /** LaunchedEffect(key1, key2, block). */
    public static void effect(Object key1, Object key2, Object block, Object composer) {
        compose.host.Effects.launchedEffect((compose.recomposer.Composer) composer, new Object[]{key1, key2}, block);
    }

    /** createCompositionCoroutineScope(): rememberCoroutineScope inlined in the caller. */
    public static CoroutineScope createCompositionCoroutineScope(Object composer) {
        return (CoroutineScope) compose.host.Effects.compositionScope((compose.recomposer.Composer) composer);
    }

    /** derivedStateOf (used by app.bridge.BridgeNode). */
    public static androidx.compose.runtime.DerivedState derivedStateOf(Function0 calculation) {
        return new androidx.compose.runtime.DerivedState(calculation);
    }
}
