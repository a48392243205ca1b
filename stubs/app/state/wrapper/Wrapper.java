// Stand-in for a library holder of one value.
package app.state.wrapper;

public final class Wrapper {
    public Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}
