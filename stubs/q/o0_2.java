/* Stands in for an R8-renamed Compose foundation holder (unidentified) whose field c carries the x1.d_2 callback. */
package q;

public class o0_2 {
    public Object c;
}
