/*
 * Ties an activity's saved-state handling to its lifecycle: it holds the owner activity, a
 * lifecycle object, a kind-0 registry and a map of components. attach() must run exactly once,
 * while the owner's lifecycle registry is still INITIALIZED. It calls lifecycle.a(), registers a
 * LifecycleCallback of kind 2 bound to this controller, and then marks the controller attached.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.J_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.x_2;

import app.activity.ActivityBase;
import app.activity.LifecycleCallback;

import java.util.LinkedHashMap;

public final class SavedStateRegistryController {
    public final ActivityBase owner;

    public SavedStateRegistryController(ActivityBase owner, J_2 lifecycle) {
        this.owner = owner;
        this.lifecycle = lifecycle;
        this.registry = new TypefaceCompatImpl(0, false);
        this.components = new LinkedHashMap();
        this.enabled = true;
    }

    public final J_2 lifecycle;
    public final TypefaceCompatImpl registry;
    public boolean attached;
    public boolean consumed;
    public final LinkedHashMap components;
    public boolean enabled;
    public Bundle restoredState;

    public final void attach() {
        x_2 lifecycleOwner = this.owner.lifecycleRegistry;
        // Attaching after initialization is rejected, so the callback is always registered before
        // the owner's lifecycle advances.
        if (lifecycleOwner.d != o_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        if (this.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        this.lifecycle.a();
        lifecycleOwner.a(new LifecycleCallback(2, this));
        this.attached = true;
    }
}
