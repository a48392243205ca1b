/* Stands in for merged Compose foundation layout lambdas chosen by kind; kinds 22 / 23 are the window-insets padding
 * values the screen column applies (navigation bars / IME). */
package androidx.compose.foundation.layout;

public final class WindowInsetsLambdas {
    public final int kind;

    public WindowInsetsLambdas(int kind) {
        this.kind = kind;
    }
}
