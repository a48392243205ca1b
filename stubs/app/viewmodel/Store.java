// Stand-in for a library store registered with a Registry; it holds a scale state.
package app.viewmodel;

public final class Store {
    public final m.c_2.Value scale;

    public Store(float scale) {
        this.scale = new m.c_2.Value(scale);
    }
}
