/* Stands in for a DisposableEffect target (R8 name). */
package F;

public class c_2 {
    public c_2() {
    }
}
