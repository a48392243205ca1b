/* Stands in for androidx.compose.runtime.internal.ComposableLambdaImpl: a composable lambda with its group key;
 * invoking it runs the block inside a restart group. The one implementation of ComposableLambda. */
package androidx.compose.runtime.internal;

public class ComposableLambdaImpl implements ComposableLambda {
    public final int key;
    public Object block;

    public ComposableLambdaImpl(int key, Object block) {
        this.key = key;
        this.block = block;
    }

    /** ComposableLambdaImpl(key, tracked, block) as rememberComposableLambda and DripCodec build it. */
    public ComposableLambdaImpl(int key, Object block, boolean tracked) {
        this(key, block);
    }

    public void update(Object block) {
        this.block = block;
    }

    /** invoke(composer, changed). */
    @Override
    public Object invoke(Object composer, Object changed) {
        compose.recomposer.Composer c = (compose.recomposer.Composer) composer;
        c.startRestartGroup(key);
        Object result = compose.host.Fn.call2(block, c, changed);
        compose.recomposer.ControlEvent scope = c.endRestartGroup();
        scope.block = this;
        return result;
    }

    /** invoke(p1, composer, changed). */
    @Override
    public Object invoke(Object p1, Object composer, Object changed) {
        compose.recomposer.Composer c = (compose.recomposer.Composer) composer;
        c.startRestartGroup(key);
        Object result = compose.host.Fn.call3(block, p1, c, changed);
        compose.recomposer.ControlEvent scope = c.endRestartGroup();
        scope.block = this;
        return result;
    }

    /** invoke(p1, p2, p3, composer, changed) (used by app.compose.ContentHost). */
    public Object invoke(Object p1, Object p2, Object p3, Object composer, Object changed) {
        compose.recomposer.Composer c = (compose.recomposer.Composer) composer;
        c.startRestartGroup(key);
        Object result = ((kotlin.jvm.functions.Function5) block).invoke(p1, p2, p3, c, changed);
        compose.recomposer.ControlEvent scope = c.endRestartGroup();
        scope.block = this;
        return result;
    }
}
