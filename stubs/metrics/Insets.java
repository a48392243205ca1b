/* Stands in for the receiver DripButtonContent variant 6 reads a colour from (a library lambda receiver). */
package metrics;

public class Insets {
    public final long color;

    public Insets(long color) {
        this.color = color;
    }
}
