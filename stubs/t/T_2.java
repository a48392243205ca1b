/* Stands in for a Row measure policy (R8 name). */
package t;

public class T_2 extends compose.host.Policy {
    public T_2(Object arrangement, Object alignment) {
        super(compose.host.Policy.ROW, arrangement, alignment);
    }
}
