/* Stands in for androidx.compose.runtime.internal.ComposableLambdaImpl (R8 name): a composable lambda with its group key;
 * invoking it runs the block inside a restart group. The one implementation behind bridge.lambda.ItemRenderer,
 * composable.ItemRenderer and render.ItemRenderer. */
package W;

public class f_2 implements app.carplay.bridge.lambda.ItemRenderer, composable.ItemRenderer {
    public final int key;
    public Object block;

    public f_2(int key, Object block) {
        this.key = key;
        this.block = block;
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
    public Object j(Object p1, Object p2, Object p3, Object composer, Object changed) {
        compose.recomposer.Composer c = (compose.recomposer.Composer) composer;
        c.startRestartGroup(key);
        Object result = ((kotlin.jvm.functions.Function5) block).invoke(p1, p2, p3, c, changed);
        compose.recomposer.ControlEvent scope = c.endRestartGroup();
        scope.block = this;
        return result;
    }
}
