/* Stands in for the Compose composition stack trace (R8 name): a = its entries, innermost first. */
package b0;

public final class a_2 {
    public final java.util.ArrayList<b_2> a = new java.util.ArrayList<>();
}
