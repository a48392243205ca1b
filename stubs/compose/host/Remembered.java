/* Part of the Jetpack Compose stand-in: androidx.compose.runtime.RememberObserver — told when a remembered value
 * enters the composition and when it leaves it (effects start and stop this way). */
package compose.host;

public interface Remembered {
    void onRemembered();

    void onForgotten();
}
