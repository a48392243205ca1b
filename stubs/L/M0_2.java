/* Stands in for androidx.compose.material3.SnackbarHostState (R8 name); the same state as app.animation.AudioPlayerState. */
package L;

public class M0_2 extends app.animation.AudioPlayerState {
    public M0_2() {
    }
}
