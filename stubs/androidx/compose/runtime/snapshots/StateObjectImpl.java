// Stand-in for Compose runtime StateObjectImpl: remembers in which kinds of observation
// (bit flags) the state object was read.
package androidx.compose.runtime.snapshots;

public class StateObjectImpl {
    private int readerKinds;

    /** isReadIn */
    public boolean isReadIn(int kind) {
        return (readerKinds & kind) != 0;
    }

    /** recordReadIn */
    public void recordReadIn(int kind) {
        readerKinds |= kind;
    }
}
