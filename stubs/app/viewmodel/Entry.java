// Stand-in for a library entry registered with a Registry.
package app.viewmodel;

public final class Entry {
    public final Object key;

    public Entry(Object key) {
        this.key = key;
    }
}
