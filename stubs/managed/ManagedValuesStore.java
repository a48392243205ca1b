/* Stands in for the Compose runtime store ObjectAdapter variant 2 installs (enters a composition once). */
package managed;

public class ManagedValuesStore {
    public boolean disposed;
    public boolean entered;
    public int entries;

    public void enter() {
        this.entries++;
    }
}
