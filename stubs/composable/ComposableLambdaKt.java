/* Stands in for androidx.compose.runtime.internal.rememberComposableLambda (rememberLambda). */
package composable;

public final class ComposableLambdaKt {
    private ComposableLambdaKt() {
    }

    public static ItemRenderer rememberLambda(int key, Object block, compose.recomposer.Composer composer) {
        return W.l_2.c(key, block, composer);
    }
}
