/* Stands in for a Compose foundation default value (R8 name; a: the instance a default provider returns). */
package o;

public final class L_2 {
    public static final L_2 a = new L_2();

    private L_2() {
    }
}
