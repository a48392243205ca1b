/* Stands in for a DisposableEffect target (R8 name). */
package m;

public class Z_2 {
    public Z_2() {
    }
}
