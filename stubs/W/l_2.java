/* Stands in for androidx.compose.runtime.internal.ComposableLambdaKt (R8 name): c = rememberComposableLambda. */
package W;

public final class l_2 {
    private l_2() {
    }

    public static f_2 c(int key, Object block, compose.recomposer.Composer composer) {
        composer.startReplaceableGroup(key);
        Object slot = composer.rememberedValue();
        f_2 lambda;
        if (slot instanceof f_2) {
            lambda = (f_2) slot;
            lambda.update(block);
        } else {
            lambda = new render.ItemRenderer(key, block, true);
            composer.updateRememberedValue(lambda);
        }
        composer.end(false);
        return lambda;
    }
}
