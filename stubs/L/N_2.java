/* Stands in for a Material3 holder (R8 name; a_3: the value read by a default provider). */
package L;

public final class N_2 {
    public static final z0.i_2 a_3 = new z0.i_2();

    private N_2() {
    }
}
