/* Stands in for a Compose default value (R8 name; a: the instance a default provider returns). */
package X;

public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }
}
