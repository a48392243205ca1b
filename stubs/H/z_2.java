/* Stands in for the text field key handler (R8 name): a = handle a key event. */
package H;

public class z_2 {
    public z_2() {
    }

    public boolean a(R0.g_2 event) {
        return false;
    }
}
