// Stand-in for Compose runtime MutableSnapshot (R8 name).
package a0;

public class b_2 extends f_2 {
    public b_2(f_2 parent) {
        super(parent);
    }
}
