/*
 * Keeps the scope, resumed result and resume label for MiscUtils.awaitMainThreadResult. m sets
 * label's sign bit and re-enters that method with a null first argument, so its state comes from
 * this object.
 */
package app.selection;

/// Continuation state for {@code MiscUtils.awaitMainThreadResult}.
public final class FirstContinuation extends d2.c_2 {
    public v0.H_2 scope;
    public Object result;
    public int label;

    public FirstContinuation(b2.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return app.util.MiscUtils.awaitMainThreadResult(null, this);
    }
}
