// Stand-in for a Compose runtime holder of an optional callback (R8 name): a is the Function0 to run,
// or null.
package O;

public final class c0_2 {
    public k2.a_2 a;

    public c0_2(k2.a_2 callback) {
        this.a = callback;
    }
}
