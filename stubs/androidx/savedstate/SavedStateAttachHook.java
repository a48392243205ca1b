/* Stands in for the savedstate controller's owner hook: onAttach() runs once when the controller attaches (the library adds its Recreator there). */
package androidx.savedstate;

public interface SavedStateAttachHook {
    void onAttach();
}
