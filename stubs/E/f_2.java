/* Stands in for the text context menu modifier node that gathers its components (R8 name). */
package E;

public class f_2 {
    public f_2() {
    }
}
