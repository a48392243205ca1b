// Stand-in for a Compose animation state holder: the animated value b (a State) and the running
// flag f.
package m;

public final class m_2 {
    public final c_2.Value b;
    public boolean f;

    public m_2(Object initialValue) {
        this.b = new c_2.Value(initialValue);
    }

    /** The animation's value and its vector form arrived: the value is shown. */
    public void h(Object value, Object vector) {
        b.setValue(value);
    }
}
