/* Stands in for a library default value (R8 name; c: the instance a Compose default provider returns). */
package B2;

public final class d_2 {
    public static final d_2 c = new d_2();

    private d_2() {
    }
}
