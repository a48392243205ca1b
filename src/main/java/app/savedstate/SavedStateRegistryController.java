/*
 * Ties an activity's saved-state handling to its lifecycle: it holds the owner activity, a
 * lifecycle object, a kind-0 registry and a map of components. attach() must run exactly once,
 * while the owner's lifecycle registry is still INITIALIZED. It calls lifecycle.onAttach(), registers a
 * MergedLifecycleEventObserver of kind 2 bound to this controller, and then marks the controller attached.
 */
package app.savedstate;

import android.os.Bundle;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleState;
import androidx.lifecycle.MergedLifecycleEventObserver;
import androidx.savedstate.SavedStateAttachHook;

import java.util.LinkedHashMap;

public final class SavedStateRegistryController {
    public final ComponentActivity owner;

    public SavedStateRegistryController(ComponentActivity owner, SavedStateAttachHook lifecycle) {
        this.owner = owner;
        this.lifecycle = lifecycle;
        this.registry = new LocalIdentityCheck(0, false);
        this.components = new LinkedHashMap();
        this.enabled = true;
    }

    public final SavedStateAttachHook lifecycle;
    public final LocalIdentityCheck registry;
    public boolean attached;
    public boolean consumed;
    public final LinkedHashMap components;
    public boolean enabled;
    public Bundle restoredState;

    public final void attach() {
        LifecycleRegistry lifecycleRegistry = this.owner.lifecycleRegistry;
        // Attaching after initialization is rejected, so the callback is always registered before
        // the owner's lifecycle advances.
        if (lifecycleRegistry.state != LifecycleState.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        if (this.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        this.lifecycle.onAttach();
        lifecycleRegistry.addObserver(new MergedLifecycleEventObserver(2, this));
        this.attached = true;
    }
}
