/* Stands in for a Material3 tokens default value (R8 name; a: the instance a default provider returns). */
package N;

public final class v_2 {
    public static final v_2 a = new v_2();

    private v_2() {
    }
}
