/* Stands in for androidx.compose.runtime.ComposerImpl (R8 name); the same composer as compose.recomposer.Composer. */
package O;

public class r_2 extends compose.recomposer.Composer {
    public r_2() {
    }
}
