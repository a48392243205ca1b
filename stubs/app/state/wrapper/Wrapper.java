// Stand-in for kotlin.Pair as ContinuationLambda kind 22 reads it: value is the pair's first (the
// listener source a Compose DisposableEffect unregisters from).
package app.state.wrapper;

public final class Wrapper {
    public Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}
