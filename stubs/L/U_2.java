/* Stands in for a Material3 default value (R8 name; a: the instance a default provider returns). */
package L;

public final class U_2 {
    public static final U_2 a = new U_2();

    private U_2() {
    }
}
