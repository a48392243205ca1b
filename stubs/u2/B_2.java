/* Stands in for a kotlinx/Compose holder (R8 name; a: the B2.e_2 object a default provider reads). */
package u2;

public final class B_2 {
    public static final B2.e_2 a = new B2.e_2();

    private B_2() {
    }
}
