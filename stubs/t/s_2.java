/* Stands in for a Column measure policy (R8 name). */
package t;

public class s_2 extends compose.host.Policy {
    public s_2(Object arrangement, Object alignment) {
        super(compose.host.Policy.COLUMN, arrangement, alignment);
    }
}
