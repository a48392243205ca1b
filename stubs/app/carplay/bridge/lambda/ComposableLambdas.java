/* Stands in for androidx.compose.runtime.internal.rememberComposableLambda (ScreenContent's name). */
package app.carplay.bridge.lambda;


public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static ItemRenderer composableLambda(int key, Object block, compose.recomposer.Composer composer) {
        return W.l_2.c(key, block, composer);
    }
}
