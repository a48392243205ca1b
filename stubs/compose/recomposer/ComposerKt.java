/* Stands in for the androidx.compose.runtime top-level functions the screen calls: Updater.set / init / set
 * composite key hash, updateChangedFlags, mutableStateOf, LaunchedEffect. */
package compose.recomposer;

import compose.host.Effects;
import compose.host.NodeSetter;
import compose.host.StateImpl;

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
}
