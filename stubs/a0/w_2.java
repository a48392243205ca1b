// Stand-in for Compose runtime StateObjectImpl (R8 name): remembers in which kinds of observation
// (bit flags) the state object was read.
package a0;

public class w_2 {
    private int readerKinds;

    /** isReadIn */
    public boolean e(int kind) {
        return (readerKinds & kind) != 0;
    }

    /** recordReadIn */
    public void f(int kind) {
        readerKinds |= kind;
    }
}
